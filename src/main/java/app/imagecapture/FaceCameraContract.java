/*
 * Launches FaceCameraActivity with a destination Uri and turns its result back into a Uri.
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

import fr.torrolix.grandlac.ui.camera.new_.FaceCameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaceCameraContract extends ActivityResultContract<Uri, Uri> {


    @Override
    public Intent createIntent(@NonNull Context context, Uri outputUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null output Uri throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(outputUri, "outputUri");
        Intent intent = new Intent(context, FaceCameraActivity.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // Cancelled or failed results give null, as do a missing intent or missing extras;
        // otherwise the Uri under MediaStore.EXTRA_OUTPUT, which may itself be null, is returned.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Bundle extras;
        return (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getParcelable(MediaStore.EXTRA_OUTPUT);
    }
}
