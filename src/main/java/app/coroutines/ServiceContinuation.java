/*
 * Carries the suspended state of the handler's emit, which is only the last result and the step
 * label. Resuming stores the result, sets the label's sign bit and calls emit again with a null
 * value and this continuation.
 */
package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;
import app.viewmodel.handlers.ViewModelActionHandler;

/**
 * Continuation state of {@link ViewModelActionHandler#emit}.
 */
public final class ServiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewModelActionHandler service;

    public ServiceContinuation(ViewModelActionHandler service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return service.emit(null, this);
    }
}
