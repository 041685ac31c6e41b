/*
 * Resumable frame for MicrosoftAuthProvider.deleteEvent. Each resume stores the delivered value
 * and returns whatever deleteEvent gives back, either the suspended marker or a result, with no
 * Result wrapping.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAccountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public GetAccountContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteEvent(null, null, this);
    }
}
