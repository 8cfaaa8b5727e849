// Stand-in for com.wonderkiln.camerakit.CameraKitImage (CameraKit, not served): a captured picture.
package com.wonderkiln.camerakit;

public class CameraKitImage {
    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
