/*
 * Suspend lambda that registers a file's absolute path with an UploadSession for an UploadRequest.
 * When a ProgressCallback was supplied, it also launches a ProgressReporter, built from the
 * callback, the loader and the session, on the MediaFileLoader's scope. It returns Unit when a
 * reporter was launched and null when there was no callback. invoke runs the body at once, and the
 * launch does not wait for the reporter to finish.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import java.io.File;
import app.jobs.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.ChannelUiHelpers;
import uploads.UploadRequest;
import uploads.UploadSession;
import ws.loops.common.network.ProgressCallback;

public final class UploadCompletionAction extends SuspendLambda implements Function2 {
    public final UploadSession $session;
    public final UploadRequest $request;
    public final File $file;
    public final ProgressCallback $progress;
    public final MediaFileLoader this$0;

    public UploadCompletionAction(UploadSession uploadSession, UploadRequest uploadRequest, File file, ProgressCallback progressCallback, MediaFileLoader mediaFileLoader, Continuation2 $super) {
        super(2, $super);
        this.$session=uploadSession;
        this.$request=uploadRequest;
        this.$file=file;
        this.$progress=progressCallback;
        this.this$0=mediaFileLoader;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 $super) {
        return new UploadCompletionAction(this.$session, this.$request, this.$file, this.$progress, this.this$0, $super);
    }

    @Override
    public final Object invoke(Object obj, Object $super) {
        return ((UploadCompletionAction) create((CoroutineScope) obj, (Continuation2) $super)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Registration always runs, with or without a progress callback, and it happens before any
        // reporter is launched.
        this.$session.register(this.$request, this.$file.getAbsolutePath());
        Unit unit = null;
        ProgressCallback progressCallback = this.$progress;
        if (progressCallback != null) {
            // The mask value 3 sets the low two bits, one for each null argument, so both of those
            // arguments take their default values.
            ChannelUiHelpers.launchWithDefaults$default(this.this$0.scope, null, null, new ProgressReporter(progressCallback, this.this$0, this.$session, null), 3);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

}
