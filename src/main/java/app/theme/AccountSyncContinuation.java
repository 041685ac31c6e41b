/*
 * Holds resume state for a suspended UserPreferencesRepository.setWhatsAppChatImportState call.
 * When resumed, it calls that method again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.BaseContinuation;

public final class AccountSyncContinuation extends BaseContinuation {

    public final UserPreferencesRepository repository;

    // result
    public Object result;

    public int label;

    public AccountSyncContinuation(final UserPreferencesRepository repository, Continuation2 completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the resume point in the low bits of label survives. null is
        // passed because this object does not keep the original argument.
        this.label |= Integer.MIN_VALUE;
        return repository.setWhatsAppChatImportState(null, this);
    }
}
