package app.address;

import java.util.List;

import app.database.AddressFavorite;
import io.reactivex.Maybe;

/**
 * Reads return Maybe sources, while insertAll, deleteById and deleteAll act on the
 * table when called.
 */
public interface FavoriteDao
{
    Maybe<List<AddressFavorite>> getAll();

    Maybe<List<AddressFavorite>> getByType(String type);

    Maybe<List<AddressFavorite>> searchByNameAndType(String name, String type);

    Maybe<List<AddressFavorite>> searchByName(String name);

    void insertAll(AddressFavorite... addressFavorites);

    void deleteById(String stopId);

    void deleteAll();

}
