/*
 * Combines writing Station2 items with reading them back and clearing them.
 */
package app.address;

import java.util.List;

import app.database.Station2;
import io.reactivex.Maybe;

public interface HistoryReader extends ItemWriter<Station2>
{
    Maybe<List<Station2>> getAll();

    void deleteAll();
}
