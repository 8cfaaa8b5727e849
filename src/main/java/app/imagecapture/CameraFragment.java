/*
 * Runs an in-app camera whose photo is written to a destination Uri and then shown by
 * PhotoPreviewFragment. The destination comes from the "output" entry of saved state or, on first
 * creation, of the arguments set by Companion.newInstance. Tapping capture registers the fragment
 * as the camera listener; r then receives the image, and saveCapturedPhoto decodes it, writes it
 * to outputUri and opens the preview. Picking an image instead saves it to the gallery and
 * previews the picked Uri directly, without writing to outputUri. The camera runs between onResume
 * and onPause and is also stopped once an image arrives.
 */
package app.imagecapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import java.io.IOException;
import java.io.OutputStream;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import fr.torrolix.grandlac.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class CameraFragment extends Fragment implements CameraKitEventListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the subscription made in saveCapturedPhoto; onDestroyView clears it, so a view made again (back from the preview) can use it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CameraView cameraView;
    public Uri outputUri;

    public CameraFragment() {
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; a null Uri, when nothing was picked, does nothing.
     */
    public final ActivityResultLauncher<String[]> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
            if (uri != null) {
                FileUtils mediaUtils = FileUtils.INSTANCE;
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                mediaUtils.saveToGallery(activity, uri);
                showPreview(uri);
            }

        });

    public final void restoreOutputUri(Bundle bundle) {
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("output");
            // A bundle lacking "output" makes this check throw; a null bundle leaves outputUri as
            // it was.
            Intrinsics.checkNotNull(parcelable);
            Intrinsics.checkNotNullExpressionValue(parcelable, "it.getParcelable(MediaStore.EXTRA_OUTPUT)!!");
            outputUri = (Uri) parcelable;
        }
    }

    public final void showPreview(Uri uri) {
        if (uri != null) {
            FragmentManager fragmentManager = getParentFragmentManager();
            // The preview replaces this fragment in frame_container and the step goes on the back
            // stack, so the preview's Retry pops back to the camera.
            fragmentManager.beginTransaction().replace(ResourceIds.frame_container, PhotoPreviewFragment.Companion.newInstance(uri)).addToBackStack(null).commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Unit restored;
        // Saved state wins; the arguments are read only on first creation, when there is no saved
        // state.
        if (savedInstanceState == null) {
            restored = null;
        } else {
            restoreOutputUri(savedInstanceState);
            restored = Unit.INSTANCE;
        }

        if (restored == null) {
            restoreOutputUri(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_camera, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View view1 = view.findViewById(ResourceIds.cameraView);
        Intrinsics.checkNotNullExpressionValue(view1, "view.findViewById(R.id.cameraView)");

        cameraView = (CameraView) view1;
        cameraView.setPermissions(2);


        getView().findViewById(ResourceIds.icon_camera).setOnClickListener(v -> onCaptureClicked(CameraFragment.this, v));
        getView().findViewById(ResourceIds.icon_rotate_camera).setOnClickListener(v -> onRotateCameraClicked(CameraFragment.this, v));
        getView().findViewById(ResourceIds.icon_select_photo).setOnClickListener(v -> onSelectPhotoClicked(CameraFragment.this, v));
    }

    /**
     * Registered right before each capture so that the image callback r reaches this fragment.
     */
    public static final void onCaptureClicked(CameraFragment fragment, View view) {
        fragment.cameraView.addCameraKitListener(fragment);
        fragment.cameraView.captureImage();
    }

    public static final void onRotateCameraClicked(CameraFragment fragment, View view) {
        // Facing 1 becomes 0, and any other facing value becomes 1.
        fragment.cameraView.setFacing(fragment.cameraView.getFacing() == 1 ? 0 : 1);
    }

    public static final void onSelectPhotoClicked(CameraFragment fragment, View view) {
        fragment.pickImageLauncher.launch(new String[]{"image/*"});
    }

    @Override
    public void onPause() {
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    public void onError(@Nullable CameraKitError kitError) {
    }

    @Override
    public void onEvent(@Nullable CameraKitEvent cameraEvent) {
    }

    @Override
    public void onImage(@Nullable CameraKitImage cameraImage) {
        // Stopped before saving so the camera is not live behind the preview; a missing image or
        // missing bytes skip saving and leave it stopped until onResume.
        cameraView.stop();
        if (cameraImage != null) {
            byte[] jpeg = cameraImage.getJpeg();
            if (jpeg != null) {
                saveCapturedPhoto(jpeg);
            }
        }
    }

    @Override
    public void onVideo(CameraKitVideo cameraVideo) {
    }

    public final void saveCapturedPhoto(final byte[] bytes) {
        // Decoding and writing run only when this lambda executes, which reads outputUri at that
        // time and calls requireContext, throwing if the fragment has been detached by then.
        Observable<Uri> imageObservable = Observable.fromCallable(() -> {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Context context = requireContext();
                    return writeBitmap(context, outputUri, bitmap);
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A written Uri opens the preview; errors are only logged.
        DisposableKt.addTo(imageObservable.subscribe(uri -> showPreview(uri), e -> {
                    Timber.e(e);
                }
        ), disposables);
    }


    public final Uri writeBitmap(Context context, Uri outputUri, Bitmap bitmap) {
        Uri uri = null;
        try {
            // Mode "wt" truncates any existing content before writing.
            OutputStream stream = context.getContentResolver().openOutputStream(outputUri, "wt");
            try {
                // JPEG at quality 95; a false return becomes an IOException, so it ends like a
                // failed open, with null returned.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                    throw new IOException("Couldn't save bitmap.");
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable cause) {
                // Closes the stream while keeping the first error, then rethrows; only IOException
                // is caught below, so other errors leave the method.
                CloseableKt.closeFinally(stream, cause);
                throw cause;
            }
            CloseableKt.closeFinally(stream, null);
            uri = outputUri;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Same "output" key as the arguments, so restoreOutputUri reads both bundles alike.
        outState.putParcelable("output", outputUri);
        super.onSaveInstanceState(outState);
    }


    public static final class Companion {
        public Companion() {
        }


        @NotNull
        public final CameraFragment newInstance(@NotNull Uri outputUri) {
            Intrinsics.checkNotNullParameter(outputUri, "outputUri");

            CameraFragment fragment = new CameraFragment();
            Bundle arguments = new Bundle();

            arguments.putParcelable("output", outputUri);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
