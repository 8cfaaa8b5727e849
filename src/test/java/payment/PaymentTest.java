package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.basket.BasketRepositoryHolder;
import app.config.PaymentSessionManager;
import app.session.SessionManager;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.ui.main.MainActivity;
import fr.torrolix.ticket.common.model.products.OrderField;
import stubs.ticket.TicketServer;

/** Paying the cart from the start, signed in: steps 1 to 4 with their refusals (an empty required
 *  field, an empty address, an invalid IBAN); the payment page answers unpaid and the cart is kept;
 *  once the stand-in is set paid, the cart is emptied and the tickets are in the wallet. By bank card: a new card
 *  (none saved) goes to the payment page; saved cards are listed and one must be chosen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @After
    public void unpaid() {
        TicketServer.setPaymentsPaid(false);
    }

    private int cartCount() {
        return BasketRepositoryHolder.INSTANCE.getRepository(AppDriver.app()).getAll().size();
    }

    private static String wallet() throws Exception {
        String token = SessionManager.getCurrentUser().getTorrolixToken();
        try (InputStream in = new URL(TicketServer.BASE_URL + "wallet?userToken=" + token).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final String SI10 = "\"itemId\"\\s*:\\s*\"SI-10\"";

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void unpaidKeepsTheCartPaidFillsTheWallet() throws Exception {
        driver.signIn();
        for (String step : new String[]{"drawer", "tap navigationItemShop", "wait 2000", "tap btn_add_cart 2", "wait 1000",
                "tap btn_add_cart 2", "wait 1000", "tap fab_button_basket", "wait 1000", "tap inscription_cgv", "tap panier_button", "wait 2000",
                "tap button", "type field_text Alice Martin", "tap button", "wait 1500",
                "tap payment2", "tap button_payment_next_step", "type payment_street rue de la Gare", "type payment_zip_code 73100",
                "type payment_city Aix-les-Bains", "tap button_payment_next_step", "wait 1500",
                "tap mode_payement_type_1_payement", "tap-text Pay in 3", "type view_holder_panier_fields_type3_bic_input BNPAFRPP",
                "type view_holder_panier_fields_type3_iban_input FR7612345", "tap button"}) {
            driver.step(step);
        }
        String refusals = log.toString();
        assertEquals(refusals, 3, count(refusals, "not enabled: "));   // empty holder name, empty address, invalid IBAN
        assertTrue(driver.dump().contains("This IBAN is not valid."));

        int bought = count(wallet(), SI10);
        driver.step("type view_holder_panier_fields_type3_iban_input FR7630006000011234567890189");
        driver.step("tap button");
        driver.waitFor(3000);
        assertTrue(log.toString(), log.toString().contains("finished: fr.torrolix.grandlac.ui.payment.PaymentActivity"));
        assertEquals(1, cartCount());
        assertEquals(bought, count(wallet(), SI10));

        TicketServer.setPaymentsPaid(true);
        driver.step("tap button");
        driver.waitFor(3000);
        assertEquals(0, cartCount());
        assertEquals(bought + 2, count(wallet(), SI10));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void directDebitOffersTheNetworksPlans() throws Exception {
        driver.signIn();
        for (String step : new String[]{"drawer", "tap navigationItemShop", "wait 2000", "tap btn_add_cart 2", "wait 1000",
                "tap fab_button_basket", "wait 1000", "tap inscription_cgv", "tap panier_button", "wait 2000", "type field_text Alice Martin",
                "tap button", "wait 1500", "tap payment1", "tap button_payment_next_step", "wait 1500", "tap mode_payement_type_2_payement"}) {
            driver.step(step);
        }
        String plans = driver.dump();   // the carnet's 3 and the network's 10, not 1
        BasketRepositoryHolder.INSTANCE.getRepository(AppDriver.app()).clearAll();   // the next case starts from an empty cart
        assertTrue(plans, plans.contains("\"Pay in 3 instalments\"") && plans.contains("\"Pay in 10 instalments\"") && !plans.contains("Pay at once"));
    }

    /** A cart row removed at step 1 takes the values typed for it along: they are not sent with the order. */
    @Test
    public void aRemovedItemsValuesAreNotOrdered() throws Exception {
        driver.signIn();
        for (String step : new String[]{"drawer", "tap navigationItemShop", "wait 2000", "tap btn_add_cart", "wait 1000",
                "tap btn_add_cart 2", "wait 1000", "tap fab_button_basket", "wait 1000", "tap inscription_cgv", "tap panier_button", "wait 2000",
                "type field_text Alice Martin", "tap view_holder_panier_delete 2", "wait 1000", "tap button", "wait 1500"}) {
            driver.step(step);
        }
        BasketRepositoryHolder.INSTANCE.getRepository(AppDriver.app()).clearAll();   // the next case starts from an empty cart
        for (OrderField field : PaymentSessionManager.order.getFields()) {
            assertNotEquals("SI-10", field.getShopItemId());
        }
    }

    /** From the shop to step 4: two carnets paid at once by bank card, the tickets on the phone. */
    private void toCardStep(String holder) throws Exception {
        for (String step : new String[]{"drawer", "tap navigationItemShop", "wait 2000", "tap btn_add_cart 2", "wait 1000",
                "tap btn_add_cart 2", "wait 1000", "tap fab_button_basket", "wait 1000", "tap inscription_cgv", "tap panier_button", "wait 2000",
                "type field_text " + holder, "tap button", "wait 1500", "tap payment1", "tap button_payment_next_step", "wait 1500",
                "tap mode_payement_type_1_payement", "tap-text Pay at once", "tap button", "wait 2000"}) {
            driver.step(step);
        }
    }

    @Test
    public void aNewCardGoesToThePaymentPage() throws Exception {
        driver.signIn("bob@example.com", "bob-secret");   // no saved card
        toCardStep("Bob Durand");
        assertTrue(driver.dump(), driver.dump().contains("Save this card for later purchases"));
        driver.step("tap-text No");
        driver.waitFor(3000);
        assertTrue(log.toString(), log.toString().contains("finished: fr.torrolix.grandlac.ui.payment.PaymentActivity"));
        assertTrue(driver.dump(), driver.dump().contains("fragment: payment.PaymentStep3Fragment"));   // unpaid: back on the steps
        assertEquals(1, cartCount());
        assertEquals(0, count(wallet(), SI10));
    }

    @Test
    public void aSavedCardIsChosenFirst() throws Exception {
        driver.signIn();
        toCardStep("Alice Martin");
        assertTrue(driver.dump(), driver.dump().contains("bank_card_label AppCompatTextView \"Saved card 1\""));   // the row's number in its label
        driver.step("tap bank_info_button");   // no card chosen yet: no order
        assertFalse(log.toString(), log.toString().contains("PaymentActivity"));
        driver.step("tap bank_card_radio_button 1");   // the saved card
        driver.step("tap bank_info_button");
        driver.waitFor(3000);
        assertTrue(log.toString(), log.toString().contains("finished: fr.torrolix.grandlac.ui.payment.PaymentActivity"));
    }
}
