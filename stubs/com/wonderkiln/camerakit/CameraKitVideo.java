// Stand-in for com.wonderkiln.camerakit.CameraKitVideo (CameraKit, not served): the camera runs on no device here.
package com.wonderkiln.camerakit;

public class CameraKitVideo {
}
