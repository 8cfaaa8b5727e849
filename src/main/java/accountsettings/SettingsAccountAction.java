/*
 * Defines the actions of the profile settings screen, as one abstract base with a final nested
 * class per action. Each action is an immutable holder: its public final fields are set once in
 * the constructor and mirrored by getters. The base declares no members, so code that handles an
 * action tells the kinds apart only by their class. The Verify classes carry one field, or one
 * pair of fields, as typed. Validate and VerifyInfo carry the whole form.
 */
package accountsettings;

import fr.torrolix.ticket.common.model.User;

import java.io.File;
import java.util.Date;

/**
 * Actions of the profile settings screen: load a profile, check its fields while typing, save it.
 */
public abstract class SettingsAccountAction {

    /** Loads the signed-in user (main profile) or a blank one (new sub-profile). */
    public static final class Init extends SettingsAccountAction {
        /**
         * Set once by the constructor and also exposed through isMainProfile; both return the same
         * value.
         */
        public final boolean mainProfile;

        public Init(boolean mainProfile) {
            this.mainProfile = mainProfile;
        }

        public final boolean isMainProfile() {
            return mainProfile;
        }
    }

    /** Carries the form's fields; they are written into user, then saved or created. */
    public static final class Validate extends SettingsAccountAction {
        public final User user;
        /**
         * Picks which of the two paths named above, saving or creating, applies; this class only
         * carries the flag.
         */
        public final boolean update;
        /**
         * Stored as given; no argument of this class is checked, so any of them may be null.
         */
        public final File file;
        public final String firstName;
        public final String lastName;
        public final String phone;
        public final Date birthDate;
        public final String street;
        public final String postalCode;
        public final String city;
        public final String country;

        /**
         * The argument order differs from VerifyInfo's: here user, update and file come first and
         * birthDate sits between phone and street. Most arguments are Strings, so a swapped pair
         * still compiles; check each position when calling.
         */
        public Validate(User user, boolean update, File file, String firstName, String lastName, String phone,
                        Date birthDate, String street, String postalCode, String city, String country) {
            this.user = user;
            this.update = update;
            this.file = file;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            this.birthDate = birthDate;
            this.street = street;
            this.postalCode = postalCode;
            this.city = city;
            this.country = country;
        }

        public final User getUser() { return user; }
        public final boolean isUpdate() { return update; }
        public final File getFile() { return file; }
        public final String getFirstName() { return firstName; }
        public final String getLastName() { return lastName; }
        public final String getPhone() { return phone; }
        public final Date getBirthDate() { return birthDate; }
        public final String getStreet() { return street; }
        public final String getPostalCode() { return postalCode; }
        public final String getCity() { return city; }
        public final String getCountry() { return country; }
    }

    /** Tells whether the form differs from the saved user, so that saving makes sense. */
    public static final class VerifyInfo extends SettingsAccountAction {
        public final String firstName;
        public final String lastName;
        public final String phone;
        public final String street;
        public final String postalCode;
        public final String city;
        public final String country;
        public final Date birthDate;
        public final File file;
        public final boolean update;

        /**
         * The order is the names, phone, address fields, then birthDate, file and update last,
         * which is not Validate's order. A Validate call's arguments cannot be reused in the same
         * sequence.
         */
        public VerifyInfo(String firstName, String lastName, String phone, String street, String postalCode,
                          String city, String country, Date birthDate, File file, boolean update) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            this.street = street;
            this.postalCode = postalCode;
            this.city = city;
            this.country = country;
            this.birthDate = birthDate;
            this.file = file;
            this.update = update;
        }

        public final String getFirstName() { return firstName; }
        public final String getLastName() { return lastName; }
        public final String getPhone() { return phone; }
        public final String getStreet() { return street; }
        public final String getPostalCode() { return postalCode; }
        public final String getCity() { return city; }
        public final String getCountry() { return country; }
        public final Date getBirthDate() { return birthDate; }
        public final File getFile() { return file; }
        public final boolean isUpdate() { return update; }
    }

    /**
     * Carries only the first name as typed, for a check of that field alone.
     */
    public static final class VerifyFirstName extends SettingsAccountAction {
        public final String firstName;

        public VerifyFirstName(String firstName) {
            this.firstName = firstName;
        }

        public final String getFirstName() { return firstName; }
    }

    public static final class VerifyLastName extends SettingsAccountAction {
        public final String lastName;

        public VerifyLastName(String lastName) {
            this.lastName = lastName;
        }

        public final String getLastName() { return lastName; }
    }

    /**
     * Both names travel together because a check that compares them needs both values at once.
     */
    public static final class VerifyNameIdentical extends SettingsAccountAction {
        public final String firstName;
        public final String lastName;

        public VerifyNameIdentical(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public final String getFirstName() { return firstName; }
        public final String getLastName() { return lastName; }
    }

    /**
     * The number is held exactly as typed, with no trimming or formatting.
     */
    public static final class VerifyPhoneNumber extends SettingsAccountAction {
        public final String phone;

        public VerifyPhoneNumber(String phone) {
            this.phone = phone;
        }

        public final String getPhone() { return phone; }
    }
}
