/*
 * Resume state for SyncWorker.runSync. On resume it records the value, sets label's sign bit and
 * re-enters runSync with this continuation.
 */
package app.messaging2;

import app.coroutine.context.Continuation2;
import app.theme.SyncWorker;
import coroutines.ContinuationImpl;

// Suspended state of SyncWorker.runSync.
public final class SyncWorkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncWorker worker;

    public SyncWorkContinuation(SyncWorker syncWorker, Continuation2 continuation) {
        super(continuation);
        this.worker = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // runSync's return is handed back unwrapped, so both the suspended marker and results
        // reach the caller unchanged.
        return this.worker.runSync(null, this);
    }
}
