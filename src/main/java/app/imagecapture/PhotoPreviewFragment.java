/*
 * Displays a captured or picked image and lets the user accept or redo it. imageUri comes from the
 * "image_uri" entry of saved state or, on first creation, of the arguments set by
 * Companion.newInstance, and is saved back under the same key. Retry pops the back stack to the
 * previous fragment; OK hands the Uri to the host activity and finishes it.
 */
package app.imagecapture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoPreviewFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public Uri imageUri;

    public PhotoPreviewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Unit restored;
        if (savedInstanceState == null) {
            restored = null;
        } else {

            imageUri = (Uri) savedInstanceState.getParcelable("image_uri");
            restored = Unit.INSTANCE;
        }

        if (restored == null) {
            Bundle args = getArguments();
            // Missing arguments or a missing entry leave imageUri null; neither path throws.
            imageUri = args == null ? null : (Uri) args.getParcelable("image_uri");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_photo_preview, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Glide loads the image into iv_photo_preview asynchronously, using the imageUri set in
        // onCreate.
        Glide.with(view.getContext()).load(imageUri).into((ImageView) getView().findViewById(ResourceIds.iv_photo_preview));
        getView().findViewById(ResourceIds.btn_retry).setOnClickListener(v -> onRetryClicked(PhotoPreviewFragment.this, v));
        getView().findViewById(ResourceIds.btn_OK).setOnClickListener(v -> onOkClicked(PhotoPreviewFragment.this, v));
    }

    public static final void onRetryClicked(PhotoPreviewFragment fragment, View view) {
        // Pops the transaction that CameraFragment.showPreview added, bringing the camera fragment
        // back.
        fragment.getParentFragmentManager().popBackStack();
    }

    public static final void onOkClicked(PhotoPreviewFragment fragment, View view) {
        fragment.finishWithResult();
    }

    public final void finishWithResult() {
        Intent data = new Intent();
        // "output" equals MediaStore.EXTRA_OUTPUT, the key both contracts' parseResult read, and
        // RESULT_OK is the code they require before reading it.
        data.putExtra("output", imageUri);
        requireActivity().setResult(Activity.RESULT_OK, data);
        // setResult comes before finish so the result is delivered as the activity exits.
        requireActivity().finish();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {

        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putParcelable("image_uri", imageUri);
        super.onSaveInstanceState(outState);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final PhotoPreviewFragment newInstance(@NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");

            PhotoPreviewFragment fragment = new PhotoPreviewFragment();

            Bundle arguments = new Bundle();
            arguments.putParcelable("image_uri", uri);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
