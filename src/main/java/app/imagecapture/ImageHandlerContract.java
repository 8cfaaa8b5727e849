/*
 * Launches ImageHandlerActivity configured by a GetImageData and reads the resulting image Uri
 * back from its result.
 */
package app.imagecapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import fr.torrolix.grandlac.ui.camera.new_.ImageHandlerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageHandlerContract extends ActivityResultContract<GetImageData, Uri> {


    @Override
    public Intent createIntent(@NonNull Context context, app.imagecapture.GetImageData data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "getImageData");

        Intent intent = new Intent(context, ImageHandlerActivity.class);
        // The two booleans from GetImageData travel under these string keys, so the receiving
        // activity has to read the same keys.
        intent.putExtra("camera.KEY_TAKE_PICTURE", data.getFromCamera());
        intent.putExtra("camera.KEY_SHOW_FACE_GUIDELINES", data.getShowFaceGuidelines());

        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK with an intent carrying extras yields a Uri, taken from
        // MediaStore.EXTRA_OUTPUT; every other case returns null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Bundle extras;
        return (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getParcelable(MediaStore.EXTRA_OUTPUT);
    }
}
