/*
 * Turns a ShopItem into JSON and back with Gson, creating a new Gson on each call.
 */
package basket.store;

import com.google.gson.Gson;

import fr.torrolix.ticket.common.model.products.ShopItem;

import app.logging.Logger;


public final class ShopItemJsonMapper {

    /**
     * Null input gives null, and a parse failure is logged and also gives null, so callers cannot
     * tell the two cases apart.
     */
    public final ShopItem fromJson2(String str) {
        ShopItem shopItem;
        if (str != null) {
            try {
               Gson gson = new Gson();
                shopItem = gson.fromJson(str, ShopItem.class);
            } catch (Exception e) {
                Logger.logException(e, "WalletApp");
                return null;
            }
        } else {
            shopItem = null;
        }
        return shopItem;
    }

    public final String toJson(ShopItem shopItem) {
        return new Gson().toJson(shopItem);
    }
}
