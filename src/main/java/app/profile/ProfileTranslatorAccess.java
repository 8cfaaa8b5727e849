/*
 * Assigns API dependencies directly to a ProfileTranslator's fields: setListState stores a UserApi
 * and setDetailState stores a TicketApi.
 */
package app.profile;

import fr.torrolix.grandlac.ui.profile.ProfileTranslator;

import app.repo.TicketApi;
import app.repo.UserApi;

/** Sets ProfileTranslator's dependency fields. */
public final class ProfileTranslatorAccess {
  public static void setListState(ProfileTranslator t, UserApi api) { t.userApi = api; }
  public static void setDetailState(ProfileTranslator t, TicketApi api) { t.ticketApi = api; }
}
