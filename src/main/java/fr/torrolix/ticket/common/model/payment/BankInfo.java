/*
 * Both fields are final and set only by the constructor; Gson writes them as "bic" and "iban"
 * inside the order's "bank_infos".
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

/** Bank details for a payment by direct debit. */
public final class BankInfo {

    @SerializedName("bic")
    private final String bic;

    @SerializedName("iban")
    private final String iban;

    public BankInfo(String bic, String iban) {
        this.bic = bic;
        this.iban = iban;
    }

    public final String getBic() {
        return this.bic;
    }

    public final String getIban() {
        return this.iban;
    }
}
