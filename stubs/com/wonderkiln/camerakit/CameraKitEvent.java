// Stand-in for com.wonderkiln.camerakit.CameraKitEvent (CameraKit, not served): the camera runs on no device here.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
}
