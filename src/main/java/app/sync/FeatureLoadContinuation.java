/*
 * Saved frame for MessageSyncManager.loadStoredIds. Each resume stores the value and calls that
 * static method again with the owner and this frame.
 */
package app.sync;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class FeatureLoadContinuation extends ContinuationImpl {
    public final MessageSyncManager owner;
    public Object result;
    public int state;

    public FeatureLoadContinuation(MessageSyncManager messageSyncManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = messageSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of state is set; the lower bits are kept.
        this.state |= Integer.MIN_VALUE;
        return MessageSyncManager.loadStoredIds(this.owner, this);
    }
}
