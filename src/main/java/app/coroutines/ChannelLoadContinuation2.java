/*
 * Holds the saved state of a suspended ReplaceAdminAction.selectAdmin call, keeping presenter,
 * channelId and repository; on resume it sets the sign bit of stateFlags and calls selectAdmin
 * with a null argument and itself.
 */
package app.coroutines;

// Continuation state for ReplaceAdminAction.selectAdmin.
public final class ChannelLoadContinuation2 extends Id.c_2 {
    public ChannelsViewModel presenter;
    public String channelId;
    public ReplaceAdminAction repository;
    public final ReplaceAdminAction owner;
    public int stateFlags;
    public Object resumeResult;

    public ChannelLoadContinuation2(ReplaceAdminAction p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return owner.selectAdmin(null, this);
    }
}
