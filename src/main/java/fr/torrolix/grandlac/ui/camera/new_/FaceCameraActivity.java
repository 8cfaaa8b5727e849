/*
 * Hosts the camera fragment and hands it the uri where the picture is to be written. The uri comes
 * from the intent extra "output" on first start and from saved state after re-creation. It is
 * saved back under that same key, so both paths read it the same way.
 */
package fr.torrolix.grandlac.ui.camera.new_;

import android.net.Uri;
import android.os.Bundle;

import app.ui.BaseActivity;

import app.imagecapture.CameraFragment;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public final class FaceCameraActivity extends BaseActivity {
    public Uri outputUri;

    /**
     * A null bundle, as from an intent with no extras, leaves outputUri as it was, and onCreate
     * then finishes.
     */
    public final void readOutputUri(Bundle bundle) {
        if (bundle != null) {
            outputUri = (Uri) bundle.getParcelable("output");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_camera_new);

        //Load outputUri from saved instance state or from given intent extras
        if (savedInstanceState != null) {
            readOutputUri(savedInstanceState);
        } else {
            readOutputUri(getIntent().getExtras());
        }

        //If no file uri has been provided, there is nothing to do: close the activity
        Uri uri = outputUri;
        if (uri != null) {
            // On re-creation the fragment is replaced by a new CameraFragment built with the
            // restored uri.
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.frame_container, CameraFragment.Companion.newInstance(uri))
                    .commit();
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("output", outputUri);
        super.onSaveInstanceState(outState);
    }
}
