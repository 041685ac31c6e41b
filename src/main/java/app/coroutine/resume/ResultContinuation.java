/*
 * Holds the resume state of a suspended AccountDetailsFlowCollector.emit call and re-enters emit
 * with itself when resumed; this class writes only result and label.
 */
package app.coroutine.resume;

import app.coroutine.context.Continuation2;
import app.pipeline.Stage;
import coroutines.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final AccountDetailsFlowCollector this$0;
    public Object result;
    public int label;
    public Stage collector;
    public AccountDetailsFlowCollector callee;

    public ResultContinuation(AccountDetailsFlowCollector accountDetailsFlowCollector, Continuation2 continuation) {
        super(continuation);
        this.this$0 = accountDetailsFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit on label, whatever its lower bits hold, marks the emit call below as a
        // resume through this object rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
