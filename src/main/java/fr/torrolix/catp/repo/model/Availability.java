/*
 * Holds an available count and a total count mapped from JSON by Gson, compared by value in equals
 * and hashCode; only the available count has a getter.
 */
package fr.torrolix.catp.repo.model;

import com.google.gson.annotations.SerializedName;

public final class Availability {
    @SerializedName("available")
    private int available;
    @SerializedName("total")
    private int total;

    public final int getAvailable() {
        return this.available;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Availability)) {
            return false;
        } else {
            Availability availability = (Availability)other;
            // Two instances are equal only when both counts match; a JSON key that is absent
            // leaves its count at 0.
            if (this.available != availability.available) {
                return false;
            } else {
                return this.total == availability.total;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: available 3 and total 10 give 3 * 31 + 10 = 103.
        int result = this.available;
        result = result * 31 + this.total;
        return result;
    }

    @Override
    public String toString() {
        return "Availability(available=" + this.available + ", total=" + this.total + ")";
    }
}
