/*
 * Holds the saved state of a suspended CaseDispatcher.invoke call; on resume it sets the sign bit
 * of stateFlags and calls invoke with a null argument and itself.
 */
package app.channel.sync;

import app.theme.CaseDispatcher;

// Continuation state for CaseDispatcher.invoke.
public final class GroupFetchContinuation extends Id.c_2 {
    public final CaseDispatcher service;
    public int stateFlags;
    public Object resumeResult;

    public GroupFetchContinuation(CaseDispatcher p1, Gd.a_2 p2) {
        super(p2);
        service = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return service.invoke(null, this);
    }
}
