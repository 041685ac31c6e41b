/*
 * Keeps the resume state for UserPreferencesRepository.clearVisibleNotifications. invokeSuspend
 * records the result, sets the top bit of state and calls that method again with this
 * continuation. Whatever the method returns, including a suspension marker, is passed back
 * unwrapped.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageCacheContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public PageCacheContinuation(final UserPreferencesRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        return this.owner.clearVisibleNotifications(this);
    }
}
