package fr.torrolix.catp.ui.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.inject.AppModule;
import app.repository.AddressRepository;
import app.repository.CachedAddressRepository;
import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.GenericAddress;

/** The search screen's stores in transit.db: favourites kept across a restart and removed; history newest first. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAndHistoryTest {
    private static GenericAddress stop(String id, String name) {
        return new GenericAddress(id, name, 43.6, 1.44, "around_label_stop");
    }

    private static List<String> names(List<GenericAddress> addresses) {
        List<String> names = new ArrayList<>();
        for (GenericAddress a : addresses) names.add(a.getName());
        return names;
    }

    /** The database as the next start of the app opens it. */
    private static void restart() {
        ScoopApplication app = ScoopApplication.Companion.getInstance();
        app.database.close();
        app.database = new AppModule(app).createDatabase();
    }

    @Test
    public void aFavouriteStaysAfterARestartUntilRemoved() {
        CachedAddressRepository favorites = CachedAddressRepository.instance;
        favorites.addFavorite(stop("CAPI", "Capitole")).blockingFirst();
        favorites.addFavorite(stop("GARE", "Gare Centrale")).blockingFirst();
        restart();
        assertEquals(List.of("Gare Centrale", "Capitole"), names(favorites.getSearchFavorite(null, false).blockingFirst()));
        // removing one gives the favourites left, and a restart does not bring it back
        assertEquals(List.of("Capitole"), names(favorites.getAddressMatches(stop("GARE", "Gare Centrale"), null).blockingFirst()));
        restart();
        assertEquals(List.of("Capitole"), names(favorites.getSearchFavorite(null, false).blockingFirst()));
        assertEquals(List.of(), names(favorites.getSearchFavorite("gare", false).blockingFirst()));
    }

    @Test
    public void historyListsTheLastChosenFirstAndOnceEach() throws InterruptedException {
        AddressRepository history = AddressRepository.instance;
        for (String[] s : new String[][]{{"CAPI", "Capitole"}, {"GARE", "Gare Centrale"}, {"JARD", "Jardin Royal"}, {"CAPI", "Capitole"}}) {
            history.saveSearch(stop(s[0], s[1])).blockingFirst();
            Thread.sleep(5);
        }
        assertEquals(List.of("Capitole", "Jardin Royal", "Gare Centrale"), names(history.getSearchHistory(null, false).blockingFirst()));
        // a query keeps the order and only the names that hold it, whatever the case
        assertEquals(List.of("Jardin Royal", "Gare Centrale"), names(history.getSearchHistory("AL", true).blockingFirst()));
        assertEquals(List.of("Jardin Royal", "Gare Centrale"), names(history.getRecentMatches(stop("CAPI", "Capitole"), null).blockingFirst()));
    }
}
