package app.repository;

/**
 * Pure stateless utility for integer scaling.
 */
public final class IntScaleKt {

    /**
     * Scale the integer by 1000 if value < 10, else scale by 100.
     * Returns 0 if input is null.
     */
    public static final Integer scaleOrDefault(Integer integer) {
        return scaleDistance(integer);
    }

    public static final Integer scaleDistance(Integer integer) {
        if (integer == null) return 0;
        // Values below 10 gain three zeros, others two: 7 becomes 7000, 12 becomes 1200, and null
        // becomes 0.
        return integer < 10 ? integer * 1000 : integer * 100;
    }
}
