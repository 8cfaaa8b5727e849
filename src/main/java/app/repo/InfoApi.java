/*
 * Declares RxJava calls that fetch contact, privacy-policy and terms-of-use text for a given
 * language.
 */
package app.repo;

import io.reactivex.Observable;

public interface InfoApi {
   Observable<String> getContact(String language);

   Observable<String> getPrivacyPolicy(String language);

   Observable<String> getTermsOfUse(String language);
}
