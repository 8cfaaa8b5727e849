/*
 * Obtains the legacy database helper at construction so that subclasses can take their DAOs from
 * it.
 */
package ticket;

import fr.torrolix.grandlac.legacy.migration.LegacyDatabaseHelper;

public class DatabaseHolder {

    public LegacyDatabaseHelper databaseHelper;

    public DatabaseHolder() {
        databaseHelper = LegacyDatabaseHelper.getInstance();
    }
}
