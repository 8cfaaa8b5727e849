package app.address;

import java.util.List;

import app.database.AddressHistory;
import io.reactivex.Maybe;

/**
 * Reads return Maybe sources, while insertAll, deleteById and deleteAll act on the
 * table when called.
 */
public interface HistoryDao
{
    Maybe<List<AddressHistory>> getAll();

    Maybe<List<AddressHistory>> getByType(String type);

    Maybe<List<AddressHistory>> searchByNameAndType(String name, String type);

    Maybe<List<AddressHistory>> searchByName(String name);

    void insertAll(AddressHistory... addresses);

    void deleteById(String stopId);

    void deleteAll();
}
