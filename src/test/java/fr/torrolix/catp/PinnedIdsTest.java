/*
 * Inflates the splash layout inside a bare Application and checks that the numbers held in ViewIds
 * and LayoutIds still name the same views and layout, so a renumbered resource fails here rather
 * than in the screens that read those numbers.
 */
package fr.torrolix.catp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.ids.ViewIds;
import app.resources3.LayoutIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The holders' numbers are copied into the code that reads them: the resources must keep them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedIdsTest {
    @Test
    public void layoutViewsAreFoundByTheHolderIds() {
        Context context = RuntimeEnvironment.getApplication();
        // The layout is looked up by its name, so the inflation itself does not depend on the
        // numbers under test.
        int layout = context.getResources().getIdentifier("activity_splash", "layout", context.getPackageName());
        View root = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        assertTrue(root.findViewById(ViewIds.im_promo) instanceof ImageView);
        // getResourceEntryName turns the held number back into its name; a shift in numbering
        // gives another name here or throws.
        assertEquals("promo_group", context.getResources().getResourceEntryName(ViewIds.promo_group));
        assertEquals("activity_splash", context.getResources().getResourceEntryName(LayoutIds.activity_splash));
    }
}
