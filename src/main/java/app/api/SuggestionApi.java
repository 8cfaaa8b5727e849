/*
 * Reactive place suggestions from three calls: HERE auto-suggest places, HERE place items for
 * routes, and generic addresses that also take optional departure and arrival place ids.
 * DefaultImpls fills in any omitted place ids.
 */
package app.api;

public interface SuggestionApi {
    io.reactivex.Observable<java.util.List<com.here.android.mpa.search.AutoSuggestPlace>> searchAutoSuggest(
    java.lang.String placeName);

    io.reactivex.Observable<java.util.List<app.here.HEREPlaceItem>> getRouteSuggestions(
    java.lang.String placeName);

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.GenericAddress>> getSuggestions(
    java.lang.String placeName,
    java.lang.String departurePlaceId,
    java.lang.String arrivePlaceId);

    public static final class DefaultImpls {
        /**
         * Bits 0x2 and 0x4 of $mask set departurePlaceId and arrivePlaceId to null, while
         * placeName, bit 0x1, has no default. So mask 6 calls getSuggestions(placeName, null,
         * null). A non-null $handler throws UnsupportedOperationException.
         */
        public static io.reactivex.Observable getSuggestions(app.api.SuggestionApi $this, java.lang.String placeName, java.lang.String departurePlaceId, java.lang.String arrivePlaceId, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSuggestions");
            }

            if (($mask & 0x0002) != 0) {
                departurePlaceId = null;
            }

            if (($mask & 0x0004) != 0) {
                arrivePlaceId = null;
            }

            return $this.getSuggestions(placeName, departurePlaceId, arrivePlaceId);
        }
    }
}
