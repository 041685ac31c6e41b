/*
 * Carries the suspended state of UserPreferencesRepository.addToInvalidSsoScopes, keeping an
 * AuthProvider and a String across the suspension. invokeSuspend saves the resumed value, marks
 * the label's top bit and calls back into that method with nulls and this object.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import app.model2.AuthProvider;
import coroutines.ContinuationImpl;

public final class CallCContinuation extends ContinuationImpl {

    public AuthProvider L$0;

    public String L$1;

    public int label;

    public final UserPreferencesRepository outer;

    public Object result;

    public CallCContinuation(UserPreferencesRepository $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR with Integer.MIN_VALUE sets the top bit while keeping the low bits of the label
        // intact.
        label |= Integer.MIN_VALUE;
        return outer.addToInvalidSsoScopes(null, null, this);
    }
}
