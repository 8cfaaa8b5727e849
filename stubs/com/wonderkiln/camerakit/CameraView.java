// Stand-in for com.wonderkiln.camerakit.CameraView (CameraKit, not served): there is no camera here, so a capture hands over the picture file named by the "camerakit.picture" setting (default stubs/data/camera/picture.png).
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private int facing;
    private int permissions;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Reads the configured picture and hands it to the listeners as a capture; an unreadable file is an error. */
    public void captureImage() {
        File file = new File(System.getProperty("camerakit.picture", "stubs/data/camera/picture.png"));
        try {
            CameraKitImage image = new CameraKitImage(Files.readAllBytes(file.toPath()));
            for (CameraKitEventListener l : new ArrayList<>(listeners)) l.onImage(image);
        } catch (IOException e) {
            for (CameraKitEventListener l : new ArrayList<>(listeners)) l.onError(new CameraKitError());
        }
    }
}
