/*
 * Checks the voucher translator directly, without any screen: it starts the ticket stub server,
 * signs in through the auth library and the session, then redeems codes and reads the state each
 * one emits. The order matters, because the welcome code must be redeemed once before the same
 * code can be refused as already used.
 */
package app.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator;
import stubs.ticket.TicketServer;

/** The codes the voucher screen refuses, each with its message; a code serves a user once. */
@RunWith(RobolectricTestRunner.class)
public class VoucherRulesTest {

    @Test
    public void unknownExpiredDisabledAndUsedCodesAreRefusedWithTheirMessages() {
        TicketServer.start();
        Task<AuthResult> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@example.com", "bob-secret");
        // blockingGet waits for the session login to end, so the translator is made for a
        // signed-in user.
        SessionManager.login(signIn.getResult().getUser().getIdToken(false).getResult().getToken()).blockingGet();
        VoucherTranslator translator = BaseTranslator.Companion.create(VoucherTranslator.class);

        assertEquals("Promo code not found.", invalid(translator, "NOPE"));
        assertEquals("This promo code has expired.", invalid(translator, "ETE2020"));
        assertEquals("This promo code is disabled.", invalid(translator, "ARRET"));
        assertTrue(answer(translator, "BIENVENUE") instanceof VoucherState.Redeemed);
        assertEquals("You have already used this promo code.", invalid(translator, "BIENVENUE"));
    }

    private static String invalid(VoucherTranslator translator, String code) {
        // If a code is accepted, the cast throws ClassCastException, so a code that should be
        // refused fails the test here.
        return ((VoucherState.Invalid) answer(translator, code)).getMessage();
    }

    /** The state between the translator's Busy(true) and Busy(false). */
    private static VoucherState answer(VoucherTranslator translator, String code) {
        List<VoucherState> states = new ArrayList<>();
        translator.redeem(code).subscribe(states::add);
        // Stops at three states or after 250 rounds of idling the main looper and sleeping 20 ms,
        // which is at least five seconds.
        for (int i = 0; i < 250 && states.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If fewer than two states came, this throws IndexOutOfBoundsException.
        return states.get(1);
    }
}
