/*
 * Resumption object for UserPreferencesRepository.setLastEnteredMyNetwork, keeping the resumed
 * value and a label and calling that method again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class SetLastEnteredMyNetworkContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserPreferencesRepository this$0;

    public SetLastEnteredMyNetworkContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters with 0L as the long argument, and returns the method's result, including the
        // suspended marker, as it is.
        return this.this$0.setLastEnteredMyNetwork(0L, this);
    }
}
