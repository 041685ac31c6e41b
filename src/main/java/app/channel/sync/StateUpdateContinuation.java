/*
 * Holds the saved state of a suspended ProfileUpdateHandler.processProfileUpdate call. Unlike its
 * neighbours, it writes the resume value to input and the sign bit to resumeFlags, leaving
 * stateFlags and resumeResult untouched.
 */
package app.channel.sync;

import app.animation.ProfileUpdateHandler;

// Continuation state for ProfileUpdateHandler.processProfileUpdate.
public final class StateUpdateContinuation extends Id.c_2 {
    public SelectableItem state;
    public ChannelStore store;
    public final ProfileUpdateHandler owner;
    public int stateFlags;
    public Object resumeResult;
    public int pendingFlags;
    public int resumeFlags;
    public Object input;

    public StateUpdateContinuation(ProfileUpdateHandler p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        input = p1;
        resumeFlags |= Integer.MIN_VALUE;
        return owner.processProfileUpdate(null, this);
    }
}
