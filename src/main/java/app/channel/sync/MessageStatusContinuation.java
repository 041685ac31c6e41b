/*
 * Holds the saved state of a suspended MessageStatusStore.markRemoteRead call, including status
 * and connection; on resume it sets the sign bit of stateFlags and re-enters markRemoteRead with
 * itself, returning that result unwrapped.
 */
package app.channel.sync;

import ws.loops.common.model.MessageStatus;

// Continuation state for MessageStatusStore.markRemoteRead.
public final class MessageStatusContinuation extends Id.c_2 {
    public MessageStatus status;
    public MessageStatusStore connection;
    public final MessageStatusStore owner;
    public int stateFlags;
    public Object resumeResult;

    public MessageStatusContinuation(MessageStatusStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return owner.markRemoteRead(null, this);
    }
}
