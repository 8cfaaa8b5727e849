/*
 * Gson reads and writes the five address fields; only postalCode's JSON key, "zipCode", differs
 * from its field name. The four-argument constructor sets all but country, which stays null until
 * setCountry; streetNumber has no setter.
 */
package fr.torrolix.ticket.common.model;

import com.google.gson.annotations.SerializedName;

/** Postal address of a user or of an order's shipping. */
public final class UserAddress {

    @SerializedName("city")
    private String city;

    @SerializedName("zipCode")
    private String postalCode;

    @SerializedName("street")
    private String street;

    @SerializedName("streetNumber")
    private String streetNumber;

    @SerializedName("country")
    private String country;

    /**
     * No-argument constructor for Gson; every field starts null.
     */
    public UserAddress() {
    }

    public UserAddress(String city, String postalCode, String street, String streetNumber) {
        this.city = city;
        this.postalCode = postalCode;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Prints every field, null ones as "null".
        return "UserAddress(city=" + city + ", postalCode=" + postalCode + ", street=" + street + ", streetNumber=" + streetNumber + ", country=" + country + ")";
    }
}
