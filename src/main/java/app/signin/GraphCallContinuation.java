/*
 * Carries the resume state of EmailAuthProvider.signIn on Kotlin's ContinuationImpl; invokeSuspend
 * stores the resume value, sets the sign bit of label, and returns signIn's outcome unwrapped.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of EmailAuthProvider.signIn.
public final class GraphCallContinuation extends ContinuationImpl {
    public int label;
    public final EmailAuthProvider outer;
    public Object result;

    public GraphCallContinuation(EmailAuthProvider emailAuthProvider, Continuation continuation) {
        // ContinuationImpl keeps the caller's continuation as the completion to resume.
        super(continuation);
        this.outer = emailAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.outer.signIn(null, null, this);
        return outcome;
    }
}
