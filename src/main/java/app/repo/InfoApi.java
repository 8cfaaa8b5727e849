package app.repo;

import of.e_2;

/**
 * Each text is fetched as a single String for the given language.
 */
public interface InfoApi {
   e_2<String> getContact(String language);

   e_2<String> getPrivacyPolicy(String language);

   e_2<String> getTermsOfUse(String language);
}
