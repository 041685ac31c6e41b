/*
 * Holds the resume state for UserPreferencesRepository.clearCancelledNotifications. When resumed,
 * it stores the delivered result, sets the top bit of label and calls that method again with
 * itself as the continuation.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCancelledNotificationsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserPreferencesRepository repository;

    public ClearCancelledNotificationsContinuation(UserPreferencesRepository preferencesRepository, Continuation continuation) {
        super(continuation);
        this.repository = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // The OR keeps the lower bits of label and sets only the highest bit.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearCancelledNotifications(this);
    }
}
