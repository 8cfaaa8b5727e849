package fr.torrolix.catp;

import java.nio.file.Path;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): launches the app from its manifest and plays the script named by
 *  -Dscript=FILE, one step a line; without a script it dumps the first screen. Not a test: surefire
 *  runs it only when asked for by name (-Dtest=AppRunner). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    @BeforeClass
    public static void servers() {
        AppDriver.startServers();
    }

    @Test
    public void run() throws Exception {
        // -Dqualifiers=+mcc999: resources of another build (values-mcc999: the multi-department build)
        if (!System.getProperty("qualifiers", "").isEmpty()) org.robolectric.RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        AppDriver driver = new AppDriver(System.out);
        if (!driver.launch()) return;
        driver.waitFor(500);
        String script = System.getProperty("script", "");
        if (script.isEmpty()) System.out.print(driver.dump());
        else driver.play(Path.of(script));
    }
}
