package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.basket.BasketRepositoryHolder;
import app.ui.cart.CartFragment;
import basket.store.BasketDatabaseHolder;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.ui.main.MainActivity;
import fr.torrolix.ticket.common.model.payment.BasketItem;

/** Shop and cart from the start, signed in: the server's products, one item then two in the cart (one twice),
 *  quantities and total, a removal, the terms gate, and the cart kept in its database across a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopCartTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void theCartHoldsWhatTheShopAdds() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigationItemShop");
        driver.waitFor(2000);
        assertTrue(driver.dump(), driver.dump().contains("\"Ticket 1 voyage\"") && driver.dump().contains("\"Carnet 10 voyages\""));

        driver.step("tap btn_add_cart");
        driver.step("tap fab_button_basket");   // one add shows the basket button
        driver.waitFor(1000);
        assertEquals("1", text("view_holder_panier_quantite_chiffre"));
        assertTrue(text("view_holder_panier_total_chiffre"), text("view_holder_panier_total_chiffre").contains("1.60"));
        driver.back();
        driver.step("tap btn_add_cart");
        driver.waitFor(1000);
        driver.step("tap btn_add_cart 2");
        driver.waitFor(1000);
        driver.step("tap fab_button_basket");
        driver.waitFor(1000);
        assertTrue(((MainActivity) driver.current()).getCurrentFragment() instanceof CartFragment);
        assertEquals("2", ((TextView) driver.findNth("view_holder_panier_quantite_chiffre", 1)).getText().toString());
        assertEquals("1", ((TextView) driver.findNth("view_holder_panier_quantite_chiffre", 2)).getText().toString());
        assertTrue(text("view_holder_panier_total_chiffre"), text("view_holder_panier_total_chiffre").contains("17.20"));

        driver.step("tap view_holder_panier_delete 2");
        driver.waitFor(1000);
        driver.back();   // the cart opened again from the shop
        driver.step("tap fab_button_basket");
        driver.waitFor(1000);
        assertEquals(null, driver.findText("Carnet 10 voyages"));
        assertTrue(text("view_holder_panier_total_chiffre"), text("view_holder_panier_total_chiffre").contains("3.20"));

        // the terms toggle is off: buying is refused with the terms message
        driver.step("tap panier_button");
        assertNotNull(driver.dump(), driver.findText("Please accept the terms of sale."));
        driver.back();
        assertTrue(((MainActivity) driver.current()).getCurrentFragment() instanceof CartFragment);

        // a restart: the database is opened again from its file
        BasketDatabaseHolder.cachedDatabase.close();
        BasketDatabaseHolder.cachedDatabase = null;
        BasketRepositoryHolder.repository = null;
        List<BasketItem> kept = BasketRepositoryHolder.INSTANCE.getRepository(AppDriver.app()).getAll();
        assertEquals(1, kept.size());
        assertEquals("Ticket 1 voyage", kept.get(0).getShopItem().getShopItemName());
        assertEquals(2, kept.get(0).getQuantity());
    }
}
