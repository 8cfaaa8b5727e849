/*
 * Opens the legacy ticket SQLite database through ORMLite and carries its schema forward to
 * version 44. getInstance hands out one shared helper, whose DAO getters build and cache DAOs for
 * the two mapped entity classes. onCreate builds those two tables, and onOpen registers the JSON
 * persister for the OD trip field each time the database opens. onUpgrade either rebuilds schemas
 * older than 25 or walks one numbered step per version, each step issuing raw ALTER or DELETE
 * statements. Steps 27 and 28 first probe existing columns with a cursor, so columns from earlier
 * steps are added when an upgrade starts past them.
 */
package fr.torrolix.grandlac.legacy.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.grandlac.legacy.model.ODPaidTripPersister;
import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.sql.SQLException;

import app.logging.Logger;

import app.resources3.TicketApplication;
import app.resources3.RawResourceIds;

/**
 * ORMLite helper for the legacy ticket database, kept at schema version 44. Only the TorrolixTicket
 * and TicketInfo tables are mapped; every other table is touched through raw SQL in the upgrade
 * steps.
 */
public class LegacyDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Set by getInstance on its first call and returned to every caller after that.
     */
    public static LegacyDatabaseHelper instance;
    /**
     * Stays null until getTicketDao first builds it, so reading the field directly can give null
     * where the getter would not.
     */
    public RuntimeExceptionDao<TorrolixTicket, Integer> ticketDao = null;
    public RuntimeExceptionDao<TicketInfo, Integer> ticketInfoDao = null;

    public LegacyDatabaseHelper() {
        // Passes the database file name, schema version 44 and a raw table-config resource to
        // ORMLite; opening a file stored with a lower version is what makes onUpgrade run with
        // that old number.
        super(TicketApplication.getInstance(), "ticketvirtuelleGrandLac.db", null, 44, RawResourceIds.ticketvirtuelle_db_config);
    }

    /**
     * Synchronized so that concurrent first calls still construct a single helper.
     */
    public static synchronized LegacyDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new LegacyDatabaseHelper();
        }
        return instance;
    }

    public RuntimeExceptionDao<TorrolixTicket, Integer> getTicketDao() {
        // Built on the first call from the helper's connection source, then reused on every later
        // call.
        if (ticketDao == null) {
            ticketDao = getRuntimeExceptionDao(TorrolixTicket.class);
        }
        return ticketDao;
    }

    public RuntimeExceptionDao<TicketInfo, Integer> getTicketInfoDao() {
        if (ticketInfoDao == null) {
            ticketInfoDao = getRuntimeExceptionDao(TicketInfo.class);
        }
        return ticketInfoDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // IfNotExists lets this run again from onUpgrade after dropAllTables, or on a file
            // that already holds the tables, without an error.
            TableUtils.createTableIfNotExists(connectionSource, TorrolixTicket.class);
            TableUtils.createTableIfNotExists(connectionSource, TicketInfo.class);
        } catch (SQLException e) {
            // A failed create is only logged, so the helper stays open without that table and the
            // error shows up later at the first query.
            Logger.logError(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs after the superclass open handling on every open, so ORMLite can find the persister
        // that turns a SeatedItinerary into JSON text.
        DataPersisterManager.registerDataPersisters(ODPaidTripPersister.getSingleton());
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // Schemas older than version 25 are rebuilt from scratch
        if (oldVersion < 25) {
            // Only the two ORMLite-mapped tables are dropped and recreated; tables such as
            // myticket or panieritem are left as they were.
            dropAllTables();
            onCreate(database, connectionSource);
        } else {
            // Each pass i applies the change that takes the schema from version i to i+1;
            // upgrading from 40 to 44 runs cases 40, 41, 42 and 43 in that order. Versions 31 to
            // 33 have no case and change nothing.
            for (int i = oldVersion; i < newVersion; ++i) {
                switch (i) {
                    case 25: {
                        // Steps 25 to 30 have no try/catch, so an SQLiteException from a duplicate
                        // column or a missing table leaves onUpgrade uncaught.
                        addImageValidTicketColumn(database);
                    }
                    break;
                    case 26: {
                        addValidatedTimezoneColumn(database);
                    }
                    break;
                    case 27: {
                        addPhotoMandatoryColumns(database);
                    }
                    break;
                    case 28: {
                        addNetworkAndPunchColumns(database);
                        // Empties the basket here only when 30 is the target; case 29, reached
                        // whenever the loop passes version 29, clears it as well.
                        if (newVersion == 30) {
                            clearPanierItems(database);
                        }
                    }
                    break;
                    case 29: {
                        clearPanierItems(database);
                    }
                    break;
                    case 30: {
                        addTicketInfoTimezoneColumn(database);
                    }
                    break;
                    case 34: {
                        noOpMigration(database);
                    }
                    break;
                    case 35: {
                        addProfileDocumentColumns(database);
                    }
                    break;
                    case 36: {
                        addShopItemOwnedColumns(database);
                    }
                    break;
                    case 37: {
                        addValidBeforeStartColumn(database);
                    }
                    break;
                    case 38: {
                        addTicketTokenColumns(database);
                    }
                    break;
                    case 39: {
                        addInstallmentsColumn(database);
                    }
                    break;
                    case 40: {
                        addShopItemOdTripColumns(database);
                    }
                    break;
                    case 41: {
                        addShopItemUniqueIdColumn(database);
                    }
                    break;
                    case 42: {
                        addOdColumns(database);
                    }
                    break;
                    case 43: {
                        addIsOdSnakeCaseColumns(database);
                    }
                    break;
                }
            }
        }
    }

    public final void noOpMigration(SQLiteDatabase database) {
        // Version 34 needs no schema change.
    }

    /**
     * Adds the camel-case OD columns. Step 43 later adds is_od, which is the column TorrolixTicket
     * actually maps. Any ALTER failure is logged and the upgrade continues.
     */
    public final void addOdColumns(SQLiteDatabase database) {
        // A failure stops the rest of this block: if myticket already has isOd, the three
        // statements after it are not attempted.
        try {
            database.execSQL("ALTER TABLE myticket ADD COLUMN isOd BOOLEAN");
            database.execSQL("ALTER TABLE myticket ADD COLUMN odData TEXT");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN isOd BOOLEAN");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN odData TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addIsOdSnakeCaseColumns(SQLiteDatabase database) {
        try {
            // If the myticket statement fails, validatedticket does not get is_od either.
            database.execSQL("ALTER TABLE myticket ADD COLUMN is_od BOOLEAN");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN is_od BOOLEAN");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addShopItemOwnedColumns(SQLiteDatabase database) {
        try {
            // Both counts are stored as TEXT; a failure on the first leaves the second unadded.
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemQtyOwned TEXT");
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemMaxOwned TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addShopItemOdTripColumns(SQLiteDatabase database) {
        try {
            // shopitem1_6 gets the is_od flag and an od_trip text column; the second is skipped if
            // the first fails.
            database.execSQL("ALTER TABLE shopitem1_6 ADD COLUMN is_od BOOLEAN");
            database.execSQL("ALTER TABLE shopitem1_6 ADD COLUMN od_trip TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addShopItemUniqueIdColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemUniqueId TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addImageValidTicketColumn(SQLiteDatabase database) {
        // Has no guard, so it raises a duplicate-column error if the column exists; steps 27 and
        // 28 reach it only through the probes below.
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN imageValidTicket TEXT");
    }

    public final void addValidatedTimezoneColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN timezone TEXT");
    }

    public final void addPhotoMandatoryColumns(SQLiteDatabase database) {
        // Backfills the step 25 and 26 columns when the upgrade starts at 27, since the loop then
        // never ran those cases.
        ensureValidatedTicketColumns(database);
        database.execSQL("ALTER TABLE productmytickets ADD COLUMN photoMandatory NUMERIC");
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN photoMandatory NUMERIC");
    }

    public final void addNetworkAndPunchColumns(SQLiteDatabase database) {
        // Runs step 27, and through it 25 and 26, when neither table has photoMandatory, so an
        // upgrade starting at 28 still ends with every earlier column.
        ensurePhotoMandatoryColumn(database);
        database.execSQL("ALTER TABLE networks ADD COLUMN networkTicketImage TEXT");
        database.execSQL("ALTER TABLE networks ADD COLUMN configuration NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN remainingPunches NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN userPhoto TEXT");
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN userPhoto TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN ticketEndDate TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN ticketStartDate TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN fleetId TEXT");
        database.execSQL("ALTER TABLE bank_card_info ADD COLUMN ids BLOB");
        database.execSQL("ALTER TABLE myticket ADD COLUMN ticketInfo_id NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN punched NUMERIC");
        database.execSQL("ALTER TABLE panieritem ADD COLUMN isPhotoMandatory BOOLEAN");
    }

    public final void clearPanierItems(SQLiteDatabase database) {
        // Deletes every row of the basket table but keeps the table and its columns.
        database.execSQL("DELETE FROM panieritem");
    }

    public final void addTicketInfoTimezoneColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN timezone TEXT");
    }

    public final void addProfileDocumentColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE profile_documents ADD COLUMN document_type_description TEXT");
            database.execSQL("ALTER TABLE profile_documents ADD COLUMN comment TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addTicketTokenColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE myticket ADD COLUMN ticketToken TEXT");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN ticketToken TEXT");
            database.execSQL("ALTER TABLE myticket ADD COLUMN infoText TEXT");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addInstallmentsColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE panieritem ADD COLUMN installments INTEGER");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void addValidBeforeStartColumn(SQLiteDatabase db) {
        try {
            // No column type is given; NOT NULL needs a default when added by ALTER in SQLite, and
            // every existing myticket row reads 1.
            db.execSQL("ALTER TABLE myticket ADD COLUMN validBeforeStart NOT NULL default 1");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void ensureValidatedTicketColumns(SQLiteDatabase database) {
        // Selects all rows only to learn the column names; getColumnIndex returns -1 for a name
        // the result does not have.
        Cursor cursor = database.rawQuery("SELECT * FROM validatedticket", null);
        if (cursor.getColumnIndex("imageValidTicket") < 0) {
            addImageValidTicketColumn(database);
        }
        if (cursor.getColumnIndex("timezone") < 0) {
            addValidatedTimezoneColumn(database);
        }
        // Closed only after both checks, since the column names are read from the open cursor.
        cursor.close();
    }

    public final void ensurePhotoMandatoryColumn(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("SELECT * FROM productmytickets", null);
        Cursor cursorValidatedTicket = database.rawQuery("SELECT * FROM validatedticket", null);
        // Both tables must lack the column; if only one has it, nothing is added here and step 28
        // continues without it.
        if (cursor.getColumnIndex("photoMandatory") < 0 && cursorValidatedTicket.getColumnIndex("photoMandatory") < 0) {
            addPhotoMandatoryColumns(database);
        }
        cursor.close();
        cursorValidatedTicket.close();
    }

    public void dropAllTables() {
        try {
            // The true flag ignores errors such as a table that is already absent, so a partly
            // built database can still be cleared.
            TableUtils.dropTable(connectionSource, TorrolixTicket.class, true);
            TableUtils.dropTable(connectionSource, TicketInfo.class, true);
        } catch (SQLException e) {
            Logger.logError(e);
        }
    }
}
