// Stand-in for com.wonderkiln.camerakit.CameraKitError (CameraKit, not served): the camera runs on no device here.
package com.wonderkiln.camerakit;

public class CameraKitError {
}
