/*
 * Saves the resume point of UserPreferencesRepository.addVisibleNotification. When resumed it
 * keeps the result, raises the label's top bit and calls that method again with a null argument
 * and itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class EraseCallContinuation extends ContinuationImpl {
    public int label;

    public final UserPreferencesRepository outer;

    public Object result;

    public EraseCallContinuation(UserPreferencesRepository $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a continuation of an earlier one.
        label = label | Integer.MIN_VALUE;
        return outer.addVisibleNotification(null, this);
    }
}
