/*
 * Tests cart logic without Android. Basket items are built from JSON shop items with Gson, so each
 * case lists only the fields it needs. The first test checks the adapter's total and that
 * updateTotal recomputes it after a quantity change. The second checks which baskets pass
 * PaymentSessionManager's check, and how BasketHelper compares the items' installment lists and
 * returns the values they share.
 */
package app.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.config.BasketHelper;
import app.config.PaymentSessionManager;
import app.rules.ProfileRules;
import app.ticket3.CartAdapter;
import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.ShopItem;

/** The cart's rules: its total, and which checkout steps a cart needs (step 1 for items asking for
 *  information, step 3 when the items share a choice of installments). */
public class CartRulesTest {
    private static BasketItem item(String json, int quantity) {
        ShopItem shopItem = new Gson().fromJson(json, ShopItem.class);
        return new BasketItem(shopItem.getShopItemId(), quantity, shopItem);
    }

    private static final String TICKET = "{\"shopItemId\":\"SI-1\",\"shopItemPrice\":\"1.60\",\"installments\":[],\"fields\":[]}";
    private static final String CARNET = "{\"shopItemId\":\"SI-10\",\"shopItemPrice\":\"14.00\",\"installments\":[1,3],"
            + "\"fields\":[{\"id\":\"F\",\"type\":\"input\",\"mandatory\":\"1\"}]}";

    @Test
    public void totalAddsPriceTimesQuantity() {
        // Worked total: 2 × 1.60 + 1 × 14.00 = 17.20. The test expects the third item, which has
        // no price, to add nothing despite a quantity of 3.
        List<BasketItem> items = new ArrayList<>(Arrays.asList(item(TICKET, 2), item(CARNET, 1), item("{\"shopItemId\":\"X\"}", 3)));
        CartAdapter adapter = new CartAdapter(items, new ArrayList<>(), null, null);
        // totalPrice goes through normalizeAmount before parsing, and the comparison allows 0.001
        // for float rounding.
        assertEquals(17.20f, Float.parseFloat(ProfileRules.normalizeAmount(adapter.totalPrice)), 0.001f);
        items.get(0).setQuantity(5);
        // After the quantity becomes 5, updateTotal recomputes 5 × 1.60 + 14.00 = 22.00.
        adapter.updateTotal();
        assertEquals(22.00f, Float.parseFloat(ProfileRules.normalizeAmount(adapter.totalPrice)), 0.001f);
    }

    @Test
    public void checkoutStepsFollowTheItems() {
        // Only the carnet has a mandatory field. The check is expected to be true with the carnet
        // in the basket and false for the ticket alone.
        assertTrue(PaymentSessionManager.isBasketValid(Arrays.asList(item(TICKET, 1), item(CARNET, 1))));
        assertFalse(PaymentSessionManager.isBasketValid(Arrays.asList(item(TICKET, 1))));

        String year = "{\"shopItemId\":\"SI-Y\",\"installments\":[1,3,10]}";
        assertTrue(BasketHelper.checkBasketDepartments(Arrays.asList(item(CARNET, 1), item(year, 1))));   // 1 or 3 for both
        assertFalse(BasketHelper.checkBasketDepartments(Arrays.asList(item(CARNET, 1), item(TICKET, 1))));   // no common choice
        // The shared values of [1,3] and [1,3,10] are [1,3], in that order. The ticket's empty
        // list shares nothing with [1,3], hence false on the line above.
        assertEquals(Arrays.asList(1, 3), BasketHelper.getCommonDepartmentIds(Arrays.asList(item(CARNET, 1), item(year, 1))));
    }
}
