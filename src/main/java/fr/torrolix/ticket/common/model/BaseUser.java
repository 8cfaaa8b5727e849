/*
 * Mutable user profile that Gson serialises under "user..." JSON keys. The birth date is kept as a
 * yyyy-MM-dd string. setBirthDate(Date) formats into that string and parseBirthDate turns it back
 * into a Date, so the round trip only works while the stored string follows that pattern.
 * Companion carries no state.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.logging.Logger;

public class BaseUser {


    public static final Companion Companion = new Companion(null);

    @SerializedName("userName")
    private String firstName;
    @SerializedName("userLastname")
    private String lastName;

    @SerializedName("userBirthday")
    private String birthDate;
    @SerializedName("userPhoneNumber")
    private String phoneNumber;

    @SerializedName("userMail")
    private String userMail;

    public BaseUser() {
    }

    /**
     * This holds the same pattern that setBirthDate and parseBirthDate write out literally; those
     * methods do not read this constant, so editing it alone changes neither of them.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    public final void setBirthDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The Date becomes epoch millis, which DateFormat.format accepts as a Number, and is
        // written with a zero-padded four-digit year, month and day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        birthDate = sdf.format(date.getTime());
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final Date parseBirthDate() {
        if (this.birthDate == null) {
            return null;
        }
        try {
            // A null string returns null above. A string that does not parse is logged and also
            // gives null, so callers must handle null in both cases.
            return new SimpleDateFormat("yyyy-MM-dd").parse(this.birthDate);
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getUserMail() {
        return this.userMail;
    }

    /**
     * The string is stored without any check; a value that is not in yyyy-MM-dd form makes
     * parseBirthDate return null.
     */
    public final void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    @Override
    public String toString() {
        // userMail is left out, and birthDate is printed under the label birthdayDate.
        return "BaseUser(firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthdayDate=" + this.birthDate + ", phoneNumber=" + this.phoneNumber + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
