/*
 * Gets an image from the camera, the face camera or the document picker, runs it through the
 * cropper and returns the cropped uri in the "output" extra with RESULT_OK. Two flags pick the
 * source: takePicture chooses a camera, and showFaceGuidelines then chooses the face camera over
 * the plain one. Each source result either goes to startCrop or ends the activity with
 * RESULT_CANCELED. The launchers are registered as field initializers because registration has to
 * happen before the activity starts. The flags and pictureUri are saved so a result that arrives
 * after re-creation still finds them.
 */
package fr.torrolix.grandlac.ui.camera.new_;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.BaseActivity;

import app.imagecapture.FaceCameraContract;

import app.resources3.StringResources;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;


import fr.torrolix.grandlac.utils.FileUtils;


import app.logging.Logger;


public final class ImageHandlerActivity extends BaseActivity {
    private static final String KEY_SHOW_FACE_GUIDELINES = "camera.KEY_SHOW_FACE_GUIDELINES";
    private static final String KEY_TAKE_PICTURE = "camera.KEY_TAKE_PICTURE";
    private static final String KEY_PICTURE_URI = "camera.KEY_PICTURE_URI";

    public boolean showFaceGuidelines;
    public boolean takePicture;
    public Uri pictureUri;

    /**
     * TakePicture only reports success and writes the image to the launch uri, so pictureUri must
     * still hold that uri when this callback runs.
     */
    public final ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), isSuccess -> {
        if (isSuccess) {
            Uri uri = pictureUri;
            if (uri != null) {
                startCrop(uri);
            }
        } else {
            setResultAndFinish(RESULT_CANCELED, null);
        }
    });

    public final ActivityResultLauncher<String[]> galleryLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
        if (uri != null) {
            FileUtils.INSTANCE.persistImage(this, uri);
            startCrop(uri);
        } else {
            setResultAndFinish(RESULT_CANCELED, null);
        }
    });

    /**
     * On success the cropper's content uri goes back to the caller. On failure the error is logged
     * and the caller gets RESULT_CANCELED with no data.
     */
    public final ActivityResultLauncher<CropImageContractOptions> cropLauncher = registerForActivityResult(new CropImageContract(), result -> {
        if (result.isSuccessful()) {
            Uri uri = result.getUriContent();
            setResultAndFinish(RESULT_OK, new Intent().putExtra("output", uri));
        } else {
            Logger.log(result.getError());
            setResultAndFinish(RESULT_CANCELED, null);
        }
    });

    /**
     * The face camera returns a uri or null, and null counts as a cancel.
     */
    public final ActivityResultLauncher<Uri> faceCameraLauncher = registerForActivityResult(new FaceCameraContract(), uri -> {
        if (uri != null) {
            startCrop(uri);
        } else {
            setResultAndFinish(RESULT_CANCELED, null);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data comes from saved state or from intent extras
        if (savedInstanceState != null) {
            // The picker is already open; only the state is restored so its result is handled.
            showFaceGuidelines = savedInstanceState.getBoolean(KEY_SHOW_FACE_GUIDELINES, false);
            takePicture = savedInstanceState.getBoolean(KEY_TAKE_PICTURE, false);
            String savedUri = savedInstanceState.getString(KEY_PICTURE_URI, null);
            pictureUri = savedUri != null ? Uri.parse(savedUri) : null;
        } else {
            // readArguments reads the bundle without a null check, so the starting intent must
            // carry extras.
            readArguments(getIntent().getExtras());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_FACE_GUIDELINES, showFaceGuidelines);
        outState.putBoolean(KEY_TAKE_PICTURE, takePicture);
        outState.putString(KEY_PICTURE_URI, String.valueOf(pictureUri));
    }

    public final void readArguments(Bundle bundle) {
        showFaceGuidelines = bundle.getBoolean(KEY_SHOW_FACE_GUIDELINES, false);
        takePicture = bundle.getBoolean(KEY_TAKE_PICTURE, false);

        if (takePicture) {
            Uri uri;
            // A uri given in the bundle is reused; otherwise a new one is made.
            if (bundle.getString(KEY_PICTURE_URI, null) != null) {
                uri = Uri.parse(bundle.getString(KEY_PICTURE_URI));
            } else {
                uri = FileUtils.INSTANCE.createImageUri(getApplicationContext());
            }
            pictureUri = uri;

            if (showFaceGuidelines) {
                faceCameraLauncher.launch(uri);
            } else {
                cameraLauncher.launch(uri);
            }
        } else {
            galleryLauncher.launch(new String[]{"image/*"});
        }
    }

    public final void startCrop(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        // The cropper writes to a newly created uri rather than over the source uri, and this
        // output uri is what cropLauncher returns.
        options.customOutputUri = FileUtils.INSTANCE.createImageUri(getApplicationContext());
        options.guidelines = CropImageView.Guidelines.ON;
        options.cropMenuCropButtonTitle = getString(StringResources.common_button_validate);
        cropLauncher.launch(new CropImageContractOptions(uri, options));
    }

    public final void setResultAndFinish(int code, Intent data) {
        // Every exit path goes through here, so the result is always set before finish.
        setResult(code, data);
        finish();
    }
}
