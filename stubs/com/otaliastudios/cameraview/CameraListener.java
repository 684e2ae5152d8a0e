// Stand-in for com.otaliastudios.cameraview.CameraListener (cameraview v1): told about pictures the camera takes.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
