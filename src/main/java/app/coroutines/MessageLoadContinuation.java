/*
 * Holds the saved state of a suspended ChannelsViewModel.handleMessageDeleted call, keeping
 * message, presenter and pendingResult; on resume it sets the sign bit of stateFlags and re-enters
 * the static method with owner, a null argument and itself.
 */
package app.coroutines;

import ws.loops.common.model.Message;

// Continuation state for ChannelsViewModel.handleMessageDeleted.
public final class MessageLoadContinuation extends Id.c_2 {
    public Message message;
    public ChannelsViewModel presenter;
    public uf.d_2 pendingResult;
    public final ChannelsViewModel owner;
    public int stateFlags;
    public Object resumeResult;

    public MessageLoadContinuation(ChannelsViewModel p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return ChannelsViewModel.handleMessageDeleted(owner, null, this);
    }
}
