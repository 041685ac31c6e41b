/*
 * Continuation for a suspended y0.q3_2.emit call. On resume it stores the result, sets the sign
 * bit of label and re-enters emit with itself, so emit can continue from its saved step.
 */
package app.ui5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public final y0.q3_2 state;
    public Object result;
    public int label;

    public ContinuationState(y0.q3_2 state, Continuation continuation) {
        super(continuation);
        this.state = state;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return state.emit(null, this);
    }
}
