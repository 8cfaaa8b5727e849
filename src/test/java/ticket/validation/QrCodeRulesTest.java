/*
 * Checks validation codes without the screen flow. The first case calls updateValidateEnabled on
 * bare views: network "01" leaves the button off, "001" turns it on, and an empty bus code turns
 * it off again. The second case starts the ticket server, signs in, opens the session, refreshes
 * the wallet, then sends codes of the form "bus+network" through the translator and formats each
 * error the way the screen would.
 */
package ticket.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.qrvalidation.QRValidationTranslator;
import fr.torrolix.ticket.common.model.Ticket;
import messages.TicketTextFormatter;
import passclient.AirwebPassWallet;
import stubs.ticket.TicketServer;

/** The codes a validation takes: the typed code's form, and the server's refusals as the app words them. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeRulesTest {

    @Test
    public void theValidateButtonWantsABusCodeAndAThreeDigitNetworkCode() {
        // The fragment is never attached; the views it judges are passed in directly.
        QrValidationFragment fragment = new QrValidationFragment();
        TextView network = new TextView(AppDriver.context());
        TextView bus = new TextView(AppDriver.context());
        Button validate = new Button(AppDriver.context());
        network.setText("01");
        bus.setText("123");
        fragment.updateValidateEnabled(network, bus, validate);
        assertFalse(validate.isEnabled());
        network.setText("001");
        fragment.updateValidateEnabled(network, bus, validate);
        assertTrue(validate.isEnabled());
        bus.setText("");
        fragment.updateValidateEnabled(network, bus, validate);
        assertFalse(validate.isEnabled());
    }

    @Test
    public void unknownCodeWrongNetworkAndNotYetValidTicketAreRefusedWithTheirMessages() {
        // Started first, because the sign-in, session and wallet calls below all go to it.
        TicketServer.start();
        Task<AuthResult> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword("alice@example.com", "Alice-secret1");
        // Reads the sign-in task's result directly and hands its id token to the session login,
        // and blockingGet waits until that is done.
        SessionManager.login(signIn.getResult().getUser().getIdToken(false).getResult().getToken()).blockingGet();
        // Refreshes the wallet so that getAvailableTickets can find T-1 and T-3 below.
        AirwebPassWallet.INSTANCE.refreshWallet().blockingAwait();
        QRValidationTranslator translator = BaseTranslator.Companion.create(QRValidationTranslator.class);

        // Bus 999 on network 1 is a code the server does not know.
        assertEquals("This QR code is not valid.", refusal(translator, ticket("T-1"), "999+1"));
        // bus 900 runs on network 2, where the ticket is not valid
        assertEquals("This ticket is not valid here.", refusal(translator, ticket("T-1"), "900+2"));
        // T-3 is not valid yet; only the start of the message is fixed, because the rest names
        // when it can be used.
        assertTrue(refusal(translator, ticket("T-3"), "123+1").startsWith("This ticket can be used from "));
    }

    /**
     * Searches the tickets available on network "1" and fails the test if the id is missing.
     */
    private static Ticket ticket(String id) {
        for (Ticket t : AirwebPassWallet.INSTANCE.getAvailableTickets("1").blockingGet()) {
            if (id.equals(t.getTicketId())) return t;
        }
        throw new AssertionError("no ticket " + id);
    }

    /** The message the validation screen shows for the translator's answer to the code. */
    private static String refusal(QRValidationTranslator translator, Ticket ticket, String code) {
        // validate may answer on another thread, so its states are collected here and waited for
        // below.
        List<ValidationState> states = new ArrayList<>();
        translator.validate(new ValidationEvent.ValidateRequest(ticket, null, code)).subscribe(states::add);
        // Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s in all; it
        // stops at the first state.
        for (int i = 0; i < 250 && states.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If nothing arrived, get(0) throws; if the first state is not an error, the cast fails.
        ValidationState.ErrorState error = (ValidationState.ErrorState) states.get(0);
        // Turns the error into the text shown for that ticket.
        return TicketTextFormatter.format(AppDriver.context(), error.getThrowable(), ticket);
    }
}
