package fr.torrolix.catp.repo.database;

import androidx.room.RoomDatabase;

import app.address.FavoriteDao;
import app.address.HistoryDao;
import app.address.HistoryReader;

/**
 * The transit Room database "transit.db" (schema 7): search history, favourites and the station
 * cache. Room finds the implementation, ScoopDatabase_Impl, by name.
 */
public abstract class ScoopDatabase extends RoomDatabase {

    public abstract HistoryDao getHistoryDao();

    public abstract FavoriteDao getFavoriteDao();

    /** The DBStation table, written by StationRepository. */
    public abstract HistoryReader getItemWriter();
}
