/*
 * Contract for a location stream tied to a FragmentActivity, with one flag for showing errors and
 * one for expecting background access. DefaultImpls fills in any omitted flags.
 */
package app.api;

public interface LocationApi {
    io.reactivex.Observable<android.location.Location> getLocalObservable(
    androidx.fragment.app.FragmentActivity activity, boolean displayError,
            boolean expectBackgroundAccess);

    public static final class DefaultImpls {
        /**
         * Bit 0x2 of $mask sets displayError to false and bit 0x4 sets expectBackgroundAccess to
         * false. Bit 0x1, for activity, has no default here, so mask 6 calls
         * getLocalObservable(activity, false, false). A non-null $handler throws
         * UnsupportedOperationException.
         */
        public static io.reactivex.Observable getLocalObservable(app.api.LocationApi $this, androidx.fragment.app.FragmentActivity activity, boolean displayError, boolean expectBackgroundAccess, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLocalObservable");
            }

            if (($mask & 0x0002) != 0) {
                displayError = false;
            }

            if (($mask & 0x0004) != 0) {
                expectBackgroundAccess = false;
            }

            return $this.getLocalObservable(activity, displayError, expectBackgroundAccess);
        }
    }
}
