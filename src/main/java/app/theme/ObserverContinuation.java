/*
 * Resume state for ViewModelActionHandler.emit; it stores the resumed value in result and the
 * resume point in label.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import app.viewmodel.handlers.ViewModelActionHandler;
import coroutines.ContinuationImpl;

public final class ObserverContinuation extends ContinuationImpl {
    public final ViewModelActionHandler this$0;
    public int label;
    public Object result;

    public ObserverContinuation(ViewModelActionHandler viewModelActionHandler, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = viewModelActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its top bit and calls emit with null as the value and this object, then
        // returns its result unwrapped.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
