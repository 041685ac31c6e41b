/*
 * Resume frame for UserPreferencesRepository.setLastEnteredMyNetwork. On resume it calls that
 * method again with 0L and itself and returns whatever comes back.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferencesRepository this$0;

    public RepoUpdateContinuation(UserPreferencesRepository this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setLastEnteredMyNetwork(0L, this);
    }
}
