/*
 * Immutable latitude/longitude pair with value equality and matching hashing.
 */
package fr.torrolix.ticket.common.model;

public final class Location2D {

    private final double latitude;
    public final double getLatitude() {
        return this.latitude;
    }

    private final double longitude;
    public final double getLongitude() {
        return this.longitude;
    }

    public Location2D(double latitude, double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Location2D) {
                Location2D location = (Location2D)other;
                // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from
                // -0.0, which agrees with the doubleToLongBits hashing below.
                if (Double.compare(this.latitude, location.latitude) == 0 && Double.compare(this.longitude, location.longitude) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // The 64-bit pattern is folded to 32 bits by XOR-ing its halves; the result is 31 times
        // the latitude hash plus the longitude hash.
        int result = (int) (latitudeBits ^ (latitudeBits >>> 32));

        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        return result;
    }

    public String toString() {
        return "Location2D(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
