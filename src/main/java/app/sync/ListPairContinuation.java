/*
 * Saved frame for MessageBundler.moveBundledMessages. first and second keep the two lists between
 * suspensions, and each resume calls that method again with two null arguments and this frame.
 */
package app.sync;

import java.util.List;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class ListPairContinuation extends ContinuationImpl {
    public List first;
    public List second;
    public final MessageBundler owner;
    public Object result;
    public int state;

    public ListPairContinuation(MessageBundler messageBundler, Continuation2 continuation2) {
        super(continuation2);
        this.owner = messageBundler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.moveBundledMessages(null, null, this);
    }
}
