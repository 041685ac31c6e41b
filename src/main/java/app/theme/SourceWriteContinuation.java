/*
 * Holds resume state for a suspended SuspendSwitch.run call. Resuming saves the result and calls
 * run again, passing this object as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.BaseContinuation;
import app.channel2.SuspendSwitch;

public final class SourceWriteContinuation extends BaseContinuation {

    public final SuspendSwitch source;

    public Object result;

    public int label;

    public SourceWriteContinuation(final SuspendSwitch source, Continuation2 completion) {
        super(completion);

        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set without touching the low bits of label, which hold the resume point.
        // The first argument goes in as null because it is not stored.
        this.label |= Integer.MIN_VALUE;
        return source.run(null, this);
    }
}
