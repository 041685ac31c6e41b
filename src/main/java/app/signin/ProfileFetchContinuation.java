/*
 * Carries the resume state of GoogleAuthProvider.deleteEvent on Kotlin's ContinuationImpl;
 * invokeSuspend stores the resume value, sets the sign bit of label, and returns deleteEvent's
 * outcome unwrapped, COROUTINE_SUSPENDED included.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of GoogleAuthProvider.deleteEvent.
public final class ProfileFetchContinuation extends ContinuationImpl {
    /**
     * invokeSuspend sets the sign bit of this counter before each re-entry.
     */
    public int label;
    public final GoogleAuthProvider outer;
    public Object result;

    public ProfileFetchContinuation(GoogleAuthProvider googleAuthProvider, Continuation continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.deleteEvent(null, null, this);
    }
}
