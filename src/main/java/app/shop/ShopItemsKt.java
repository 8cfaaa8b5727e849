/*
 * Builds a flat list of shop items from product types in two passes. The first pass concatenates
 * the items of every type in iteration order, keeping duplicates. The second pass filters that
 * list by each item's documents.
 */
package app.shop;

import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ShopItemsKt {
    static {
        new ShopItemsKt();
    }

    // Collects the shop items of all product types, keeping only those that have documents.
    public static final List<ShopItem> filterShopItems(List<ProductType> productTypes) {
        Intrinsics.checkNotNullParameter(productTypes, "productTypes");
        List list;
        if (!productTypes.isEmpty()) {
            ArrayList fileProvider = new ArrayList();
            Iterator iterator = productTypes.iterator();
            while (iterator.hasNext()) {
                List items = ((ProductType)iterator.next()).getShopItems();
                // A product type whose getShopItems returns null makes checkNotNull throw; such a
                // type is not skipped.
                Intrinsics.checkNotNull(items);
                CollectionsKt.addAll(fileProvider, items);
            }
            ArrayList arrayList = new ArrayList();
            Iterator iterator2 = fileProvider.iterator();
            while (iterator2.hasNext()) {
                Object object = iterator2.next();
                ShopItem shopItem = (ShopItem)object;
                boolean bl = false;
                if (shopItem.getDocuments() != null) {
                    Collection collection = shopItem.getDocuments();
                    Intrinsics.checkNotNull(collection);
                    // An item passes only when getDocuments is non-null and non-empty. For
                    // example, items x with two documents, y with null and z with an empty list
                    // give just [x].
                    bl = !collection.isEmpty();
                }
                if (!bl) continue;
                arrayList.add(object);
            }
            list = arrayList;
        } else {
            // With no product types the result is Kotlin's shared immutable empty list rather than
            // a new ArrayList, so callers must not add to it.
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
