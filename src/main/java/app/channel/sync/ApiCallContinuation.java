/*
 * Holds the saved state of a suspended ViewModelActionHandler.emit call; on resume it records the
 * value and calls emit again with a null first argument and itself.
 */
package app.channel.sync;

import app.viewmodel.handlers.ViewModelActionHandler;

// Continuation state for ViewModelActionHandler.emit.
public final class ApiCallContinuation extends Id.c_2 {
    public final ViewModelActionHandler client;
    public AppComponent target;
    public nf.m_2 session;
    public int stateFlags;
    public Object resumeResult;

    public ApiCallContinuation(ViewModelActionHandler p1, Gd.a_2 p2) {
        super(p2);
        client = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        // OR-ing Integer.MIN_VALUE only sets the sign bit, so a stateFlags of 1 becomes 0x80000001
        // and the lower bits survive.
        stateFlags |= Integer.MIN_VALUE;
        return client.emit(null, this);
    }
}
