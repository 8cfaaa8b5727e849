package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** The survey from the app's start: the ticket space's 30th visit offers it, the visits before and the next one do not. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPromptTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void theThirtiethVisitToTheTicketSpaceOffersTheSurveyOnce() {
        driver.home();
        for (int visit = 1; visit <= 31; visit++) {
            assertNotNull(driver.dump(), driver.find("ticket_access"));
            driver.tap(driver.find("ticket_access"));
            driver.waitFor(300);
            boolean offered = driver.current() instanceof SMFeedbackActivity;
            assertEquals("visit " + visit, visit == 30, offered);
            if (offered) {
                assertNotNull(driver.dump(), driver.findText("Survey local"));
                driver.back();
            }
            driver.back();   // the login screen, then home
            driver.back();
        }
    }
}
