/*
 * Filters capture sessions by their focus, exposure and white balance state. A session reaches the
 * parent CaptureCallback only when its result wraps a camera state that meets all three
 * conditions; every other session is closed.
 */
package camera.capture;

import app.camera.state.ForwardingCameraState;

import camera.buffer.CaptureCallback;

import camera.device.CameraDevice2;

import camera.metering.AeState;
import camera.metering.AfState;
import camera.metering.AwbState;
import camera.metering.CameraState;

import camera.session.CaptureResult;
import camera.session.CaptureSession;

public final class Camera2CaptureHandler extends CaptureCallback {
    @Override
    public final void onSessionReady(Object session) {
        throw null;
    }

    // Keeps only frames whose focus, exposure and white balance have settled.
    public final void offerSession(CaptureSession captureSession) {
        CaptureResult captureResult = captureSession.getCaptureResult();
        CameraState cameraState;
        // Only a ForwardingCameraState result exposes a delegate state. Any other result type
        // counts as no state, and that session is closed.
        if (captureResult instanceof ForwardingCameraState) {
            cameraState = ((ForwardingCameraState) captureResult).delegate;
        } else {
            cameraState = null;
        }
        // AF passes as either LOCKED_FOCUSED or PASSIVE_FOCUSED, while AE and AWB must both be
        // CONVERGED. For example, a focused frame with AE in any state other than CONVERGED is
        // rejected.
        if (cameraState == null || (cameraState.getAfState() != AfState.LOCKED_FOCUSED && cameraState.getAfState() != AfState.PASSIVE_FOCUSED) || cameraState.getAeState() != AeState.CONVERGED || cameraState.getAwbState() != AwbState.CONVERGED) {
            ((CameraDevice2) this.device).getClass();
            // Rejected sessions are closed here and never passed on, so the parent does not see
            // them.
            captureSession.close();
        } else {
            super.onSessionReady(captureSession);
        }
    }

    /**
     * capacity and device go straight to CaptureCallback; device is the field that offerSession
     * casts to CameraDevice2.
     */
    public Camera2CaptureHandler(int capacity, CameraDevice2 device) {
        super(capacity, device);
    }
}
