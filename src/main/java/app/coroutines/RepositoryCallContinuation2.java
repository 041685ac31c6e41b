/*
 * Continuation for ViewModelActionHandler.emit. On resume it stores the incoming result, sets the
 * sign bit of label and calls emit with null and itself, returning whatever emit returns
 * unchanged.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.viewmodel.handlers.ViewModelActionHandler;
import coroutines.ContinuationImpl;

public final class RepositoryCallContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewModelActionHandler this$0;

    public RepositoryCallContinuation2(ViewModelActionHandler viewModelActionHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModelActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
