/*
 * Reactive contract for past searches: listing them by name with optional paging, saving a place,
 * preparing the history store, and matching a place against a name. DefaultImpls turns calls that
 * omit arguments into full calls.
 */
package app.api;

public interface SearchHistoryApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.GenericAddress>> getSearchHistory(
    java.lang.String placeName, boolean loadMore);

    /**
     * Save the search
     */
    io.reactivex.Observable<fr.torrolix.catp.repo.model.GenericAddress> saveSearch(
    fr.torrolix.catp.repo.model.GenericAddress place);

    io.reactivex.Completable getHistoryStore();

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.GenericAddress>> getRecentMatches(
    fr.torrolix.catp.repo.model.GenericAddress place,
    java.lang.String placeName);

    public static final class DefaultImpls {
        /**
         * Bit 0x1 of $mask makes placeName null and bit 0x2 makes loadMore false. So mask 2 with
         * the name "abc" becomes getSearchHistory("abc", false). A non-null $handler throws
         * UnsupportedOperationException.
         */
        public static io.reactivex.Observable getSearchHistory(app.api.SearchHistoryApi $this, java.lang.String placeName, boolean loadMore, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchHistory");
            }

            if (($mask & 0x0001) != 0) {
                placeName = null;
            }

            if (($mask & 0x0002) != 0) {
                loadMore = false;
            }

            return $this.getSearchHistory(placeName, loadMore);
        }
    }
}
