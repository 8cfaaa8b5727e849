// Stand-in data for the HERE place search (auto-suggest, places, geocoder): a small list of
// addresses and places around the configured city centre.
package stubs.here;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.AutoSuggestPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Results come from this fixed table of twelve rows, not from HERE's service: all() takes no
 * search text or position and returns every row in table order.
 */
public final class Places {
    // title, vicinity, category ("address" or a place category), latitude, longitude
    private static final String[][] ROWS = {
            {"12 Rue d'Alsace-Lorraine", "31000 Toulouse", "address", "43.6032", "1.4462"},
            {"3 Allée Jean Jaurès", "31000 Toulouse", "address", "43.6068", "1.4490"},
            {"25 Rue de Metz", "31000 Toulouse", "address", "43.6001", "1.4440"},
            {"8 Boulevard de Strasbourg", "31000 Toulouse", "address", "43.6095", "1.4486"},
            {"40 Avenue de Grande-Bretagne", "31300 Toulouse", "address", "43.5978", "1.4180"},
            {"2 Rue du Taur", "31000 Toulouse", "address", "43.6060", "1.4425"},
            {"Place du Capitole", "31000 Toulouse", "square-plaza", "43.6045", "1.4440"},
            {"Basilique Saint-Sernin", "31000 Toulouse", "sights-museums", "43.6085", "1.4420"},
            {"Gare Matabiau", "31500 Toulouse", "railway-station", "43.6113", "1.4536"},
            {"Jardin des Plantes", "31400 Toulouse", "park-recreation-area", "43.5930", "1.4510"},
            {"Hôpital Purpan", "31300 Toulouse", "hospital-health-care-facility", "43.6075", "1.3980"},
            {"Toulouse", "Haute-Garonne, France", "administrative-region", "43.6045", "1.4440"},
    };

    private Places() {
    }

    public static List<AutoSuggestPlace> all() {
        List<AutoSuggestPlace> places = new ArrayList<>();
        for (String[] row : ROWS) {
            places.add(new AutoSuggestPlace(row[0], row[1], row[2],
                    new GeoCoordinate(Double.parseDouble(row[3]), Double.parseDouble(row[4]))));
        }
        return places;
    }
}
