/*
 * Holds resume state for a suspended SuspendSwitch.run call. When resumed, it records the result
 * and calls run again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.BaseContinuation;
import app.channel2.SuspendSwitch;

public final class SourceFetchContinuation2 extends BaseContinuation {

    public final SuspendSwitch source;

    public Object result;

    public int label;

    public SourceFetchContinuation2(final SuspendSwitch source, Continuation2 completion) {
        super(completion);

        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit keeps the resume point in the low bits of label intact. null
        // replaces the argument, which this object does not keep.
        this.label |= Integer.MIN_VALUE;
        return source.run(null, this);
    }
}
