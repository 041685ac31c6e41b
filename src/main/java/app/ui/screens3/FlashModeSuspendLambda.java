/*
 * Applies the flash mode held in a MutableState to a CameraController, as one coroutine step that
 * never suspends. invoke builds a fresh instance through create and runs invokeSuspend.
 * invokeSuspend maps the state's FlashMode to a capture mode integer, logs and checks it, then
 * stores it under the controller's lock.
 */
package app.ui.screens3;

import camera.core.CameraController;
import camera.impl.CameraInternal;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.lang.NoWhenBranchException;
import app.lang.ResultKt;
import app.logging.Logger;
import app.text.Strings;
import coroutines.SuspendLambda;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each invoke runs on a new copy made by create, so the controller and state are shared but no
 * coroutine progress carries over between calls.
 */
public final class FlashModeSuspendLambda extends SuspendLambda implements Function2 {
    public final CameraController $camera;
    public final MutableState $flashModeState;

    public FlashModeSuspendLambda(CameraController cameraController, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$camera = cameraController;
        this.$flashModeState = mutableState;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new FlashModeSuspendLambda(this.$camera, this.$flashModeState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((FlashModeSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CameraController cameraController = this.$camera;
        State state = this.$flashModeState;
        float baseSize = CameraScreenKt.baseSize;
        // Reads the state once; a change made after this point is not applied until the lambda
        // runs again.
        int ordinal = ((FlashMode) state.getValue()).ordinal();
        // Maps the UI flash mode to the capture flash mode: On -> 1, second entry -> 2, third entry -> 0
        int flashMode;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // An ordinal past the three handled entries throws NoWhenBranchException
                    // instead of choosing a mode.
                    throw new NoWhenBranchException(0);
                }
                flashMode = 0;
            } else {
                flashMode = 2;
            }
        } else {
            flashMode = 1;
        }
        // A state holding the second FlashMode entry logs flashMode = 2 under the ImageCapture
        // tag.
        Logger.debug("ImageCapture", "setFlashMode: flashMode = " + flashMode);
        // Modes 0, 1 and 2 skip these checks. Mode 3 is accepted only with a screen flash set and,
        // when a camera is bound, a lens facing value of 0. Any other number throws.
        if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
            if (flashMode != 3) {
                throw new IllegalArgumentException(Strings.append("Invalid flash mode: ", flashMode));
            }
            if (cameraController.screenFlashWrapper.screenFlash == null) {
                throw new IllegalArgumentException("ScreenFlash not set for FLASH_MODE_SCREEN");
            }
            if (cameraController.getCamera() != null) {
                CameraInternal camera = cameraController.getCamera();
                if (camera == null || camera.getCameraInfo().getLensFacing() != 0) {
                    throw new IllegalArgumentException("Not a front camera despite setting FLASH_MODE_SCREEN");
                }
            }
        }
        // Writing the mode and calling updateFlashMode inside the controller's lock keeps both
        // steps together against other holders of that lock.
        synchronized (cameraController.lock) {
            cameraController.flashMode = flashMode;
            cameraController.updateFlashMode();
        }
        return Unit.INSTANCE;
    }
}
