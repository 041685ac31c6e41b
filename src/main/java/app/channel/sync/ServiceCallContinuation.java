/*
 * Holds the saved state of a suspended ComposeConstants.execute call; on resume it sets the sign
 * bit of stateFlags and calls execute with a null argument and itself.
 */
package app.channel.sync;

import app.theme.ComposeConstants;

// Continuation state for ComposeConstants.execute.
public final class ServiceCallContinuation extends Id.c_2 {
    public final ComposeConstants service;
    public int stateFlags;
    public Object resumeResult;

    public ServiceCallContinuation(ComposeConstants p1, Gd.a_2 p2) {
        super(p2);
        service = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return service.execute(null, this);
    }
}
