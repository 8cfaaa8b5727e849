/*
 * Lets a fragment obtain an image Uri from either the camera or storage. A bottom sheet offers the
 * two sources, and each choice first requests runtime permissions through RxPermissions. Once
 * those are granted, the activity-result contract is launched with a GetImageData describing the
 * source. attachToFragment must run first, because it creates rxPermissions and registers
 * getImageContract, which every later step uses. A picked non-null Uri reaches the onImageSelected
 * callback, while a permanently refused permission shows a dialog leading to the app's system
 * settings.
 */
package app.imagecapture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.functions.Function1;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import fr.cityway.android_v2.citura.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class CameraImagePicker {
  /**
   * Receives each non-null Uri the image contract returns.
   */
  public final Function1<Uri, Unit> onImageSelected;

  /**
   * Collects the permission-request subscriptions so that clearDisposables can cancel any that are
   * still pending.
   */
  public final CompositeDisposable disposables;

  /**
   * Null until attachToFragment runs, yet both request methods dereference it.
   */
  public RxPermissions rxPermissions;

  /**
   * Also set in attachToFragment; the bottom sheet reads it through getImageContractLauncher when
   * a button is clicked.
   */
  public ActivityResultLauncher<GetImageData> getImageContract;

  public CameraImagePicker(Function1<? super Uri, Unit> succeed) {
    this.onImageSelected = (Function1<Uri, Unit>) succeed;
    this.disposables = new CompositeDisposable();
  }

  // Accessors used from the bottom sheet dialog.
  public static final void startStoragePermissionRequest(CameraImagePicker picker, FragmentActivity activity,
      ActivityResultLauncher getImageContract) {
    picker.requestStoragePermissions(activity, getImageContract);
  }

  public static final ActivityResultLauncher getImageContractLauncher(CameraImagePicker picker) {
    return picker.getImageContract;
  }

  public static final void launchCameraPermissionRequest(CameraImagePicker picker, FragmentActivity activity,
      ActivityResultLauncher getImageContract, boolean showFaceGuidelines) {
    picker.requestCameraPermissions(activity, getImageContract, showFaceGuidelines);
  }

  public static final void onCameraPermissionResult(boolean showFaceGuidelines, ActivityResultLauncher getImageContract,
      CameraImagePicker picker, FragmentActivity activity, Permission result) {
    // The combined result is granted only when every requested permission is, so the camera path
    // needs CAMERA and both storage permissions.
    if (result.granted) {
      getImageContract.launch(new GetImageData(true, showFaceGuidelines));
    } else if (!result.shouldShowRequestPermissionRationale) {
      picker.showPermissionDeniedDialog(activity);
    }
  }

  public static final void onImagePicked(CameraImagePicker picker, Uri uri) {
    // The contract yields null when the user leaves without an image, and such results are
    // dropped.
    if (uri != null) {
      picker.getOnImageSelected().invoke(uri);
    }
  }

  public static final void onStoragePermissionResult(ActivityResultLauncher getImageContract, CameraImagePicker picker,
      FragmentActivity activity, Permission result) {
    if (result.granted) {
      // Mask 2 forces showFaceGuidelines to false, so a storage pick always sends
      // fromCamera=false, showFaceGuidelines=false.
      getImageContract.launch(new GetImageData(false, false, 2, null));
    } else if (!result.shouldShowRequestPermissionRationale) {
      picker.showPermissionDeniedDialog(activity);
    }
  }

  public static final void onSettingsDialogPositive(CameraImagePicker picker, FragmentActivity activity,
      DialogInterface dialog, int which) {
    picker.openAppSettings(activity);
  }

  public static final void onDialogCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  public final Function1<Uri, Unit> getOnImageSelected() {
    return this.onImageSelected;
  }

  /**
   * Uses flag only when value 2 is clear in i; for example, i=2 shows the sheet without guidelines
   * whatever flag holds. obj is ignored.
   */
  public static void showImageSourceSheetDefault(CameraImagePicker picker, Fragment fragment, boolean flag, int i,
      Object obj) {
    if ((i & 2) != 0) {
      flag = false;
    }
    picker.showImageSourceSheet(fragment, flag);
  }

  public final void openAppSettings(FragmentActivity activity) {
    // Targets this app's own details page, identified by a package: Uri built from the activity's
    // package name.
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }

  public final void requestCameraPermissions(FragmentActivity activity, ActivityResultLauncher<GetImageData> getImageContract,
      boolean showFaceGuidelines) {
    // The camera flow also asks for both storage permissions. The result is handled in the subscriber,
    // and the request is added to disposables so clearDisposables clears it.
    Disposable doOnNext = rxPermissions.requestEachCombined("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(result -> onCameraPermissionResult(
            showFaceGuidelines, getImageContract, this, activity, result));

    DisposableKt.addTo(doOnNext, this.disposables);
  }

  public final void attachToFragment(Fragment fragment) {
    // Binding RxPermissions to the fragment routes all later permission requests through that
    // fragment.
    rxPermissions = new RxPermissions(fragment);
    rxPermissions.setLogging(false);
    // AndroidX requires registerForActivityResult before the fragment starts, so this method
    // belongs in early lifecycle setup.
    getImageContract = fragment.registerForActivityResult(
        new ImageHandlerContract(),
        result -> onImagePicked(this, result));
  }

  public final void clearDisposables() {
    // clear disposes every held subscription but leaves the container usable, so new requests can
    // still be added afterwards.
    this.disposables.clear();
  }

  public final void requestStoragePermissions(FragmentActivity activity, ActivityResultLauncher<GetImageData> getImageContract) {
    // Storage-only counterpart of requestCameraPermissions; its combined result goes to
    // onStoragePermissionResult.
    Disposable doOnNext = rxPermissions.requestEachCombined("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe(result -> onStoragePermissionResult(getImageContract, this, activity, result));

    DisposableKt.addTo(doOnNext, this.disposables);
  }

  public final void showPermissionDeniedDialog(FragmentActivity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // The positive button opens the app settings so the user can grant the refused permission,
    // while the negative button only dismisses.
    builder.setPositiveButton(StringResources.common_alert_camera_access_settings, (dialog, which) -> onSettingsDialogPositive(this, activity, dialog, which));
    builder.setNegativeButton(StringResources.common_button_cancel, (dialog, which) -> onDialogCancel(dialog, which));
    builder.setMessage(StringResources.common_alert_camera).setTitle(StringResources.app_name);
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  public final void showImageSourceSheet(Fragment fragment, boolean showFaceGuidelines) {
    // Content and listeners are set up in onCreate of an anonymous subclass, so the views are
    // looked up only when the dialog is created for showing.
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetStyle) {
      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_image_capture_bottom_sheet);
        View cameraButton = findViewById(ResourceIds.cameraButton);
        // Each button is optional in the layout; if an id is missing, that action is simply not
        // offered.
        if (cameraButton != null) {
          cameraButton.setOnClickListener(v -> {
            FragmentActivity requireActivity = fragment.requireActivity();
            launchCameraPermissionRequest(
                CameraImagePicker.this, requireActivity, getImageContractLauncher(CameraImagePicker.this), showFaceGuidelines);
            // The sheet closes right after the request starts, and the permission result arrives
            // later through the subscription.
            cancel();
          });
        }
        View imagePickerButton = findViewById(ResourceIds.imagePickerButton);
        if (imagePickerButton != null) {
          imagePickerButton.setOnClickListener(v -> {
            FragmentActivity requireActivity = fragment.requireActivity();
            startStoragePermissionRequest(CameraImagePicker.this, requireActivity, getImageContractLauncher(CameraImagePicker.this));
            cancel();
          });
        }
        View cancelButton = findViewById(ResourceIds.cancelButton);
        if (cancelButton != null) {
          cancelButton.setOnClickListener(v -> cancel());
        }
      }
    };
    bottomSheetDialog.setCancelable(true);
    bottomSheetDialog.show();
  }
}
