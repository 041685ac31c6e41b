package app.coroutines;

import app.coroutine.context.Continuation;
import app.viewmodel.handlers.ViewModelActionHandler;
import coroutines.ContinuationImpl;

// Continuation for ViewModelActionHandler.emit: stores the result, flags the label
// and calls back into the handler with itself.
public final class DelegatingContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewModelActionHandler delegate;

    public DelegatingContinuationC(ViewModelActionHandler viewModelActionHandler, Continuation continuation) {
        super(continuation);
        this.delegate = viewModelActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits; result is stored before the call.
        this.label |= Integer.MIN_VALUE;
        // The value argument is always null; emit gets this object back as its continuation.
        return this.delegate.emit(null, this);
    }
}
