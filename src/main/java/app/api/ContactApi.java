package app.api;

/**
 * Returns the contact details. It takes no argument to select them.
 */
public interface ContactApi {
    of.e_2<fr.torrolix.catp.repo.model.Contact> getContact();
}
