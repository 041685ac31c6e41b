/*
 * Suspend lambda run with a ConnectivityState that updates the owning FileUploader. Ordinal 1
 * clears running. Ordinal 0 sets running, resets backoffMillis to 0 and hands every file the
 * message store reports as pending to uploadFiles. create stores the incoming state on a fresh
 * instance, and invokeSuspend reads it from there; any other ordinal throws NoWhenBranchException.
 */
package app.media2;

import app.util.collections.EmptyList;
import app.coroutine.context.Continuation2;
import core.NoWhenBranchException;
import core.Result;
import core.ResultKt;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import network.ConnectivityState;
import app.realm.interop.MiscUtils;

public final class PendingSyncAction extends SuspendLambda implements Function2 {
    public Object state;
    public final FileUploader this$0;

    public PendingSyncAction(FileUploader fileUploader, Continuation2 $super) {
        super(2, $super);
        this.this$0=fileUploader;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 $super) {
        PendingSyncAction $this = new PendingSyncAction(this.this$0, $super);
        $this.state=value;
        return $this;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PendingSyncAction) create((ConnectivityState) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        int ordinal = ((ConnectivityState) this.state).ordinal();
        FileUploader uploader = this.this$0;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchException(0);
            }
            // For ordinal 1 the uploader is only marked as not running, and the pending files are
            // not read.
            uploader.running=false;
        } else {
            uploader.running=true;
            uploader.backoffMillis=0L;
            Object obj2 = uploader.getMessageStore().getPendingFiles(null);
            // getPendingFiles returns a Result-style value. A failure is logged and replaced by an
            // empty list, so a store error leads to no uploads instead of an exception.
            Throwable error = Result.exceptionOrNull(obj2);
            if (error != null) {
                AppLogger.logger.errorWithThrowable("Failed to get all pending files", error);
                obj2 = EmptyList.INSTANCE;
            }
            List all = (List) obj2;
            // Nothing is logged or uploaded for an empty list. For example, three pending files
            // log "Have 3 pending files (network listener)" and go to uploadFiles together.
            if (!all.isEmpty()) {
                AppLogger.logger.debug(MiscUtils.concatIntAndSuffix("Have ", all.size(), " pending files (network listener)"));
                FileUploader.uploadFiles(uploader, all);
            }
        }
        return Unit.INSTANCE;
    }
}
