package app.address;

import java.util.List;

import app.database.AddressFavorite;
import reactive.ObservableFactory;

/**
 * Reads return ObservableFactory sources, while insertAll, deleteById and deleteAll act on the
 * table when called.
 */
public interface FavoriteDao
{
    ObservableFactory<List<AddressFavorite>> getAll();

    ObservableFactory<List<AddressFavorite>> getByType(String type);

    ObservableFactory<List<AddressFavorite>> searchByNameAndType(String name, String type);

    ObservableFactory<List<AddressFavorite>> searchByName(String name);

    void insertAll(AddressFavorite... addressFavorites);

    void deleteById(String stopId);

    void deleteAll();

}
