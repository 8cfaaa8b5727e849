package app.address;

import java.util.List;

import app.database.AddressHistory;
import reactive.ObservableFactory;

/**
 * Reads return ObservableFactory sources, while insertAll, deleteById and deleteAll act on the
 * table when called.
 */
public interface HistoryDao
{
    ObservableFactory<List<AddressHistory>> getAll();

    ObservableFactory<List<AddressHistory>> getByType(String type);

    ObservableFactory<List<AddressHistory>> searchByNameAndType(String name, String type);

    ObservableFactory<List<AddressHistory>> searchByName(String name);

    void insertAll(AddressHistory... addresses);

    void deleteById(String stopId);

    void deleteAll();
}
