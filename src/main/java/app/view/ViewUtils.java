package app.view;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Small view helpers of the account forms.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A tapped link in the text gets no coloured highlight behind it.
     */
    public static void disableHighlight(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
