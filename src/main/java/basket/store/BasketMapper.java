/*
 * Converts between the payment model's BasketItem and the stored BasketEntity, copying id,
 * quantity and item field by field in both directions. The list form keeps the input order.
 */
package basket.store;

import java.util.ArrayList;
import java.util.List;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import kotlin.collections.CollectionsKt;

public final class BasketMapper {
    public static final BasketMapper INSTANCE = new BasketMapper();

    public final BasketEntity toEntity(BasketItem basketItem) {
        BasketEntity basketEntity = new BasketEntity();
        basketEntity.setQuantity(basketItem.getQuantity());
        basketEntity.setShopItem(basketItem.getShopItem());
        basketEntity.setShopItemUniqueId(basketItem.getShopItemUniqueId());
        return basketEntity;
    }

    public final BasketItem toBasketItem(BasketEntity basketEntity) {
        return new BasketItem(basketEntity.getShopItemUniqueId(), basketEntity.getQuantity(), basketEntity.getShopItem());
    }

    public final List<BasketItem> toBasketItems(List<BasketEntity> list) {
        List<BasketEntity> list2 = list;
        // Pre-sizes the result to the input's size, or to 10 when the input is not a Collection.
        ArrayList<BasketItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (BasketEntity entity : list2) {
            // Builds the item inline with the same three fields that toBasketItem uses. An entity
            // whose id was never set makes the whole conversion throw.
            arrayList.add(new BasketItem(entity.getShopItemUniqueId(), entity.getQuantity(), entity.getShopItem()));
        }
        return arrayList;
    }
}
