/*
 * Holds the state of a suspended UserPreferencesRepository.setChatPosition call. On resume it
 * records the result, sets the top bit of label, and calls setChatPosition again with null and
 * itself so the method continues from this state.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class OwnerContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferencesRepository owner;

    public OwnerContinuationB(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setChatPosition(null, this);
    }
}
