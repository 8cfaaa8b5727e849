/*
 * Polls a CameraKit preview for still pictures and decodes each with ZXing. onResume starts the
 * camera and schedules nextFrame, which asks for a capture; onImage decodes the JPEG and either
 * hands a found code to the listener or schedules the next capture. After a code is found no
 * capture is scheduled, so polling stops until the next onResume. onPause removes the pending
 * capture before stopping the camera.
 */
package fr.torrolix.scanner.qrcode.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

/**
 * Camera preview that reads QR codes: each frame is decoded with ZXing and a code found goes to
 * the ScanListener. Frames are taken while the screen is resumed.
 */
public final class QRCodeScannerFragment extends Fragment implements CameraKitEventListener {
    public static final Companion Companion = new Companion();
    private static final String KEY_FRONT = "KEY_FRONT";
    /**
     * Delay before the first capture after resume and after each frame with no code.
     */
    private static final long FRAME_DELAY_MS = 500L;

    public interface ScanListener {
        void onScanned(String code);

        void onError(Throwable throwable);
    }

    private ScanListener listener;
    private CameraView cameraView;
    /**
     * Main-looper handler, so capture requests run on the UI thread that created the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = () -> {
        // The check drops a capture request that runs once the camera is no longer started.
        if (cameraView != null && cameraView.isStarted()) cameraView.captureImage();
    };

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(inflater.getContext());
        boolean front = getArguments() != null && getArguments().getBoolean(KEY_FRONT);
        // Facing 1 is set for the front camera and 0 for the back; with no arguments the back
        // camera is chosen.
        cameraView.setFacing(front ? 1 : 0);
        cameraView.addCameraKitListener(this);
        return cameraView;
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
        handler.postDelayed(nextFrame, FRAME_DELAY_MS);
    }

    @Override
    public void onPause() {
        // The pending capture is removed first so none fires between stop and the next resume.
        handler.removeCallbacks(nextFrame);
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onImage(CameraKitImage image) {
        String code = decode(image.getJpeg());
        if (code != null) {
            // With no listener set, the code is dropped and no further frame is requested.
            if (listener != null) listener.onScanned(code);
        } else if (cameraView.isStarted()) {
            // No code in this frame: look at the next one.
            handler.postDelayed(nextFrame, FRAME_DELAY_MS);
        }
    }

    @Override
    public void onError(CameraKitError error) {
        // The CameraKitError itself is not passed on; the listener gets a new
        // IllegalStateException with a fixed message.
        if (listener != null) listener.onError(new IllegalStateException("camera error"));
    }

    @Override
    public void onEvent(CameraKitEvent event) {
    }

    @Override
    public void onVideo(CameraKitVideo video) {
    }

    /** The text of the QR code in the picture, or null when there is none. */
    public static String decode(byte[] picture) {
        if (picture == null) return null;
        // An array that is not a decodable picture gives a null bitmap and so a null result.
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            // Any other decoding failure, such as a checksum or format error, is also reported as
            // no code.
            return null;
        }
    }

    public static final class Companion {
        public QRCodeScannerFragment newInstance(boolean frontCamera) {
            QRCodeScannerFragment fragment = new QRCodeScannerFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_FRONT, frontCamera);
            fragment.setArguments(bundle);
            return fragment;
        }

        // The callers' form with defaults: mask bit 1 leaves the back camera.
        public static QRCodeScannerFragment newInstance$default(Companion companion, boolean frontCamera, int mask, Object marker) {
            // With mask 1 the result is newInstance(false) whatever frontCamera says; with mask 0
            // frontCamera is passed through.
            return companion.newInstance((mask & 1) != 0 ? false : frontCamera);
        }
    }
}
