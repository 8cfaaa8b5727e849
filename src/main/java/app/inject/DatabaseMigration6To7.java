/*
 * Room migration from schema 6 to 7 that adds a stopDepartmentCode text column to the favorite,
 * history and station tables.
 */
package app.inject;

import app.regions.Department;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration6To7 extends Migration {
    public DatabaseMigration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        String unknownDepartmentCode = Department.UNKNOWN.getCode();
        // SQLite accepts an added NOT NULL column only with a non-null default, so existing rows
        // receive the unknown department code.
        database.execSQL("ALTER TABLE `DBAddressFavorite` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '" + unknownDepartmentCode + "'");
        database.execSQL("ALTER TABLE `DBAddressHistory` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '" + unknownDepartmentCode + "'");
        database.execSQL("ALTER TABLE `DBStation` ADD COLUMN `stopDepartmentCode` TEXT NOT NULL DEFAULT '" + unknownDepartmentCode + "'");
    }
}
