/*
 * Runs a deferred camera preview request, choosing between two static CameraInstance entry points
 * by an integer mode.
 */
package unnamed;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

public final class CameraPreviewTask implements Runnable {
    public final int mode;
    public final CameraInstance camera;
    public final PreviewCallback callback;

    public CameraPreviewTask(CameraInstance cameraInstance, PreviewCallback previewCallback, int mode) {
        this.mode = mode;
        camera = cameraInstance;
        callback = previewCallback;
    }

    @Override
    public final void run() {
        // Mode 0 goes to CameraInstance.c, and every other value, negatives included, goes to
        // CameraInstance.b, both with the same camera and callback.
        switch (mode) {
            case 0:
                CameraInstance.c(camera, callback);
                break;
            default:
                CameraInstance.b(camera, callback);
        }

    }
}
