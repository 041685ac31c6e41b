/*
 * Watches app lifecycle states for the camera view model. On each Foreground emission it checks
 * whether RECORD_AUDIO is granted to the view model's context and, if so, sets isFlashOn to false.
 * Any other state, or a missing permission, leaves everything unchanged. It always returns Unit.
 */
package app.coroutines;

import android.Manifest;
import android.content.pm.PackageManager;

import app.auth.AppLifecycleState;
import context.Continuation;
import coroutines.SuspendLambda;
import flow.MutableValueFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

import ws.loops.app.viewModel.CameraViewModel;

/**
 * Suspend lambda that, when the app comes to the foreground with the audio
 * recording permission granted, resets the view model's flag to false.
 */
public final class ForegroundAudioPermissionCheck extends SuspendLambda implements Function2 {
    public Object state;
    public final CameraViewModel viewModel;

    public ForegroundAudioPermissionCheck(CameraViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ForegroundAudioPermissionCheck check = new ForegroundAudioPermissionCheck(viewModel, completion);
        check.state = value;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ForegroundAudioPermissionCheck) create((AppLifecycleState) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This is an identity comparison with the enum constant, so a null state simply fails it.
        if ((AppLifecycleState) state == AppLifecycleState.Foreground) {
            CameraViewModel viewModel = this.viewModel;
            // The check runs on every return to the foreground, so a permission granted in system
            // settings while the app was in the background is picked up here.
            boolean hasRecordingPermission = viewModel.context.checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            if (hasRecordingPermission) {
                MutableValueFlow isFlashOn = viewModel.isFlashOn;
                Object expected;
                // Retry until the compare-and-set succeeds, so false always lands even if another
                // writer changes the flag between the read and the write.
                do {
                    expected = isFlashOn.getValue();
                } while (!isFlashOn.compareAndSet(expected, Boolean.FALSE));
            }
        }
        return Unit.INSTANCE;
    }
}
