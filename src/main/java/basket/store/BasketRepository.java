package basket.store;

import java.util.List;

import of.awc_2;
import of.l_2;

public interface BasketRepository {
    l_2<List<BasketEntity>> getAll();

    awc_2 addItem(BasketEntity basketEntity);

    /**
     * Items are removed by a string key, not by entity.
     */
    awc_2 removeItem(String str);

    awc_2 clearAll();

    l_2<List<BasketEntity>> getItemsFor(String str);
}
