/*
 * Carries the resume state of SamlAuthProvider.deleteEvent on Kotlin's ContinuationImpl;
 * invokeSuspend stores the resume value, sets the sign bit of label, and returns deleteEvent's
 * outcome unwrapped.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SamlAuthProvider.deleteEvent.
public final class SilentLoginContinuation extends ContinuationImpl {
    public int label;
    public final SamlAuthProvider outer;
    public Object result;

    public SilentLoginContinuation(SamlAuthProvider samlAuthProvider, Continuation continuation) {
        // ContinuationImpl keeps the caller's continuation as the completion to resume.
        super(continuation);
        this.outer = samlAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.deleteEvent(null, null, this);
    }
}
