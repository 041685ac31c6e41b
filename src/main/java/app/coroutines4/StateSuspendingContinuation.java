/*
 * Acts as the continuation for ViewModelActionHandler.emit. Resuming it records the result, ORs
 * Integer.MIN_VALUE into label and calls emit again with a null value and itself. The value and
 * collector fields are not touched in this class.
 */
package app.coroutines4;

import app.coroutine.context.Continuation;
import app.viewmodel.handlers.ViewModelActionHandler;
import coroutines.ContinuationImpl;

// Continuation implementation for state suspension
public final class StateSuspendingContinuation extends ContinuationImpl {
    public final ViewModelActionHandler owner;
    public Object result;
    public int label;
    public Object value;
    public FlowCollector collector;

    public StateSuspendingContinuation(ViewModelActionHandler viewModelActionHandler, Continuation completion) {
        super(completion);
        this.owner = viewModelActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
