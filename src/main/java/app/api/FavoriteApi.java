/*
 * Reactive contract for favorite places: adding one, preparing the favorite store, searching
 * favorites by name with optional paging, and matching a place against a name. DefaultImpls turns
 * calls that omit arguments into full calls to the interface method.
 */
package app.api;

public interface FavoriteApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.GenericAddress> addFavorite(
    fr.torrolix.catp.repo.model.GenericAddress place);

    io.reactivex.Completable getFavoriteStore();

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.GenericAddress>> getSearchFavorite(
    java.lang.String placeName, boolean loadMore);

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.GenericAddress>> getAddressMatches(
    fr.torrolix.catp.repo.model.GenericAddress place,
    java.lang.String placeName);

    public static final class DefaultImpls {
        /**
         * Each set bit of $mask marks an omitted argument: bit 0x1 makes placeName null and bit
         * 0x2 makes loadMore false, so mask 3 calls getSearchFavorite(null, false). A non-null
         * $handler throws UnsupportedOperationException.
         */
        public static io.reactivex.Observable getSearchFavorite(app.api.FavoriteApi $this, java.lang.String placeName, boolean loadMore, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchFavorite");
            }

            if (($mask & 0x0001) != 0) {
                placeName = null;
            }

            if (($mask & 0x0002) != 0) {
                loadMore = false;
            }

            return $this.getSearchFavorite(placeName, loadMore);
        }
    }
}
