/*
 * Resume state for the UserPreferencesRepository setter that invokeSuspend re-enters. Besides
 * label and result, it keeps a repository in L$0 and a String in L$1 across suspension.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public UserPreferencesRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final UserPreferencesRepository this$0;

    public SyncContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its top bit, calls the setter with null and this object, and returns
        // its value unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setWhatsAppChatProcessingId(null, this);
    }
}
