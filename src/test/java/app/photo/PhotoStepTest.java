package app.photo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** A cart holding a pass with a photo asks for the photo before paying: taken with the face camera and cropped, it becomes the
 *  user's picture on the server, and the checkout goes on to the payment steps. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStepTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void thePhotoTakenIsSavedAndTheCheckoutGoesOn() throws Exception {
        driver.signIn();
        for (String step : new String[]{"drawer", "tap navigationItemShop", "wait 2000", "scroll Abonnements", "tap-text Abonnements",
                "tap btn_add_cart 3", "wait 1000", "tap btn_add_cart 1", "wait 1000", "tap fab_button_basket", "wait 1000",
                "tap inscription_cgv", "tap panier_button", "wait 2000"}) {
            driver.step(step);
        }
        String photo = driver.dump();
        assertTrue(photo, photo.contains("PhotoFragment") && photo.contains("conservePhotoButton MaterialButton \"No photo yet\""));
        String before = AppDriver.userOnServer();
        for (String step : new String[]{"tap conservePhotoButton", "tap cameraButton", "wait 1000", "tap icon_camera", "wait 1500",
                "tap btn_OK", "wait 1500", "tap crop_image_menu_crop", "wait 1500"}) {
            driver.step(step);
        }
        assertTrue(driver.dump().contains("conservePhotoButton MaterialButton \"Use this photo?\""));
        driver.step("tap conservePhotoButton");
        driver.waitFor(2000);
        String after = AppDriver.userOnServer();
        assertTrue(after, after.contains("\"userPicture\":") && !after.equals(before));
        assertTrue(driver.dump().contains("PaymentStep2Fragment"));
    }
}
