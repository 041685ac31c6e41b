/*
 * Keeps the resume state for UserPreferencesRepository.setUiTheme. invokeSuspend stores the
 * result, sets the top bit of state, re-enters setUiTheme with null and this continuation, and
 * returns what it returns.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeTStepContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public ResumeTStepContinuation(final UserPreferencesRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setUiTheme(null, this);
    }
}
