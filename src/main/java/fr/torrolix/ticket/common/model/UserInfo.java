/*
 * Adds an id, password, address, city and picture URL to BaseUser's fields, each under its own
 * JSON key. getPictureUrl, getAvatarUrl and getPhotoUrl all return the one userPicture value.
 */
package fr.torrolix.ticket.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact part of a user as the ticket server sends and takes it. Email, phone and the birth date
 * text are BaseUser's fields under the names the callers use.
 */
public class UserInfo extends BaseUser {

    @SerializedName("id")
    private String id;

    @SerializedName("userPassword")
    private String password;

    /**
     * Nested object: Gson maps "userAddress" onto a UserAddress, whose city is separate from this
     * class's "userCity".
     */
    @SerializedName("userAddress")
    private UserAddress address;

    @SerializedName("userCity")
    private String city;

    @SerializedName("userPicture")
    private String pictureUrl;

    /**
     * No-argument constructor for Gson; every field declared here starts null.
     */
    public UserInfo() {
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getEmail() {
        // Reads BaseUser's value, so setUserMail and setEmail write the same place.
        return getUserMail();
    }

    public final void setEmail(String email) {
        setUserMail(email);
    }

    public final String getPhone() {
        return getPhoneNumber();
    }

    public final void setPhone(String phone) {
        setPhoneNumber(phone);
    }

    public final String getBirthDateText() {
        return getBirthDate();
    }

    public final void setBirthDateText(String birthDateText) {
        setBirthDate(birthDateText);
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final UserAddress getAddress() {
        return this.address;
    }

    public final void setAddress(UserAddress address) {
        this.address = address;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public final String getAvatarUrl() {
        // Same value as getPictureUrl; there is no separate avatar field.
        return this.pictureUrl;
    }

    public final String getPhotoUrl() {
        // Also the userPicture value.
        return this.pictureUrl;
    }
}
