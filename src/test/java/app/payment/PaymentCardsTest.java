package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.NetworkConfigurationLoader;
import fr.torrolix.catp.AppDriver;

/** My payment cards, from the account screen: the saved card and the SEPA mandate from the server; the card is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardsTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theCardsComeFromTheServerAndACardIsDeleted() throws Exception {
        driver.signIn();
        driver.step("drawer");
        driver.step("tap navigation_drawer_tickets_account");
        driver.waitFor(1500);
        driver.step("tap btn_payment_methods");
        driver.waitFor(1500);
        String cards = driver.dump();
        assertTrue(cards, cards.contains("bank_card_number TextInputEditText \"FR76 XXXX XXXX 0189\"")
                && cards.contains("bank_card_number TextInputEditText \"XXXX XXXX XXXX 4242\"")
                && cards.contains("bank_card_date TextInputEditText \"12/2030\""));
        driver.step("tap-text Remove");
        assertTrue(driver.dump().contains("Delete this card?"));
        driver.step("tap-text Yes");
        driver.waitFor(1500);
        String left = driver.dump();
        assertFalse(left, left.contains("4242"));
        assertEquals(1, NetworkConfigurationLoader.instance.getTicketService().getCards("1", Arrays.asList("CB", "SDD")).blockingGet().size());
    }
}
