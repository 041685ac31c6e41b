/*
 * Resume state for RemoteConfigFetcher.fetch; label and result are its only saved fields.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RemoteConfigFetcher this$0;

    public ObserveContinuation(RemoteConfigFetcher remoteConfigFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = remoteConfigFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its top bit, re-enters fetch with a null argument and returns what it
        // gives unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
