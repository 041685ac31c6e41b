/*
 * Syncs camera state with a State value, as one coroutine step that never suspends. invoke creates
 * a fresh instance and runs invokeSuspend. invokeSuspend may replace the controller's zoomValue
 * and then asks the optional VideoCapture to apply the same value as a rotation.
 */
package app.ui.screens3;

import camera.core.CameraController;
import camera.impl.SensorOrientationProvider;
import camera.video.VideoCapture;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.lang.ResultKt;
import app.util.StringResources;
import coroutines.SuspendLambda;
import com.facebook.imagepipeline.nativecode.b_2;
import runtime.snapshot.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZoomRatioSuspendLambda extends SuspendLambda implements Function2 {
    public final CameraController $camera;
    public final VideoCapture $zoomListener;
    public final State $zoomRatioState;

    public ZoomRatioSuspendLambda(CameraController cameraController, VideoCapture capture, State zoomRatioState, Continuation2 continuation) {
        super(2, continuation);
        this.$camera = cameraController;
        this.$zoomListener = capture;
        this.$zoomRatioState = zoomRatioState;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ZoomRatioSuspendLambda(this.$camera, this.$zoomListener, this.$zoomRatioState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ZoomRatioSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        State state = this.$zoomRatioState;
        // The same State is read again below as a Number for the VideoCapture step.
        int zoomRatio = CameraScreenKt.getZoomRatio(state);
        CameraController cameraController = this.$camera;
        int sensorOrientation = ((SensorOrientationProvider) cameraController.sensorOrientationProvider).getOrientation(0);
        // zoomValue is replaced only when isInRange accepts the ratio and a zoomValue already
        // exists; otherwise it stays as it is.
        if (cameraController.isInRange(zoomRatio) && cameraController.zoomValue != null) {
            int normalizeAngle = StringResources.normalizeAngle(sensorOrientation);
            // The ratio and the sensor orientation both go through normalizeAngle, and the
            // absolute difference of the two results is passed to b_2.n with the old zoomValue.
            cameraController.zoomValue = b_2.n(Math.abs(StringResources.normalizeAngle(zoomRatio) - normalizeAngle), cameraController.zoomValue);
        }
        VideoCapture listener = this.$zoomListener;
        // A null VideoCapture skips this step, and notifyRotationChanged runs only when
        // applyRotation returns true.
        if (listener != null && listener.applyRotation(((Number) state.getValue()).intValue())) {
            listener.notifyRotationChanged();
        }
        return Unit.INSTANCE;
    }
}
