/*
 * Saved frame for BatchMessageHandler.handleMessages. items and owner carry values between
 * suspensions, and each resume calls handleMessages with a null argument and this frame.
 */
package app.sync;

import java.util.LinkedHashSet;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class SetContinuation extends ContinuationImpl {
    public final BatchMessageHandler source;
    public LinkedHashSet items;
    public BatchMessageHandler owner;
    public Object result;
    public int state;

    public SetContinuation(BatchMessageHandler batchMessageHandler, Continuation2 continuation2) {
        super(continuation2);
        this.source = batchMessageHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.handleMessages(null, this);
    }
}
