/*
 * Resumption state for UserPreferencesRepository.setOnboardingCompanyFormResults. When resumed it
 * stores the result, flags the label's top bit and calls that method again with null and itself as
 * the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class LoadCallContinuation extends ContinuationImpl {
    public int label;

    public final UserPreferencesRepository outer;

    public Object result;

    public LoadCallContinuation(UserPreferencesRepository $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR with Integer.MIN_VALUE adds only the resumption flag and keeps the low bits.
        label = label | Integer.MIN_VALUE;
        return outer.setOnboardingCompanyFormResults(null, this);
    }
}
