/*
 * Saved frame for GlideContentProvider.deleteContent. Each resume stores the value, sets the top
 * bit of state and calls deleteContent with a null argument and this frame.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class ReloadContinuation extends ContinuationImpl {
    public final GlideContentProvider owner;
    public Object result;
    public int state;

    public ReloadContinuation(GlideContentProvider glideContentProvider, Continuation2 continuation2) {
        super(continuation2);
        this.owner = glideContentProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object deleteContent = this.owner.deleteContent(null, this);
        // The suspension marker is returned unchanged; other values are wrapped in an Outcome.
        return deleteContent == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteContent : new Outcome<>(deleteContent);
    }
}
