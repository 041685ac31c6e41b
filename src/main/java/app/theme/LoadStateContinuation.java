/*
 * Holds the resume state for ComposeConstants.loadState. On each resume it stores the delivered
 * value, sets the top bit of label and calls loadState again with null and this object.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ComposeConstants constants;

    public LoadStateContinuation(ComposeConstants constants, Continuation continuation) {
        super(continuation);
        this.constants = constants;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        return this.constants.loadState(null, this);
    }
}
