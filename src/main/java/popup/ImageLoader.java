/*
 * Displays an image source in a view and resolves that source to a file.
 */
package popup;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {


     void loadImage(int position, Object uri, ImageView imageView);

     File getImageFile(Context context, Object uri);
}
