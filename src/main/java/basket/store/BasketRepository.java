/*
 * Reactive contract for basket storage. Reads return a Single list of entities, and writes return
 * a Completable.
 */
package basket.store;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface BasketRepository {
    Single<List<BasketEntity>> getAll();

    Completable addItem(BasketEntity basketEntity);

    Completable removeItem(String str);

    Completable clearAll();

    Single<List<BasketEntity>> getItemsFor(String str);
}
