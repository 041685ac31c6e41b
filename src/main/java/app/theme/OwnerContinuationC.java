/*
 * Holds the state of a suspended UserPreferencesRepository.setWhatsAppChatImportCardDismissedTimes
 * call. On resume it saves the result, sets the top bit of label, and calls that method again,
 * passing 0 and itself, so it resumes from here.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class OwnerContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferencesRepository owner;

    public OwnerContinuationC(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setWhatsAppChatImportCardDismissedTimes(0, this);
    }
}
