/*
 * Keeps the resume state for UserPreferencesRepository.removeFromInvalidSsoScopes. The entity and
 * name fields hold an AuthProvider and a string across suspension. invokeSuspend stores the
 * result, sets the top bit of state and re-enters the method with two null arguments and this
 * continuation.
 */
package app.theme;

import app.model2.AuthProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSetContinuation extends ContinuationImpl {
    public AuthProvider entity;
    public Object result;
    public String name;
    public final UserPreferencesRepository owner;
    public int state;

    public ResumeSetContinuation(final UserPreferencesRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeFromInvalidSsoScopes(null, null, this);
    }
}
