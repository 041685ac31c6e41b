/*
 * Resumes a suspended app.coroutines4.Q_2.emit call. invokeSuspend saves the resumed result, sets
 * the sign bit of label and calls emit again with this continuation, so emit can resume from its
 * saved step.
 */
package app.ui5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuationState extends ContinuationImpl {
    public final app.coroutines4.Q_2 flow;
    public Object result;
    public int label;

    public RetryContinuationState(app.coroutines4.Q_2 flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
