/*
 * Resume state for MessageRepository.leaveChannel. On resume it saves the value in result, sets
 * label's sign bit and re-enters leaveChannel with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.leaveChannel.
public final class LeaveChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public LeaveChannelContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // leaveChannel takes one ordinary argument, passed as null here, plus this continuation.
        Object objLeaveChannel = this.manager.leaveChannel(null, this);
        // Returns the suspended marker as is, or a Result around a finished value.
        return objLeaveChannel == CoroutineSingletons.COROUTINE_SUSPENDED ? objLeaveChannel : new Result(objLeaveChannel);
    }
}
