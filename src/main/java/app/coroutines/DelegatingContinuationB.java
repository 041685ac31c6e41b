package app.coroutines;

import app.animation.ProfileUpdateHandler;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

// Continuation for ProfileUpdateHandler.emit: stores the result, flags the label
// and calls back into the handler with itself.
public final class DelegatingContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileUpdateHandler delegate;

    public DelegatingContinuationB(ProfileUpdateHandler profileUpdateHandler, Continuation continuation) {
        super(continuation);
        this.delegate = profileUpdateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits; result is stored before the call.
        this.label |= Integer.MIN_VALUE;
        // The value argument is always null; emit receives this object as its continuation.
        return this.delegate.emit(null, this);
    }
}
