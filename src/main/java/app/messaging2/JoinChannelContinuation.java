/*
 * Resume state for MessageRepository.joinChannel. A resume stores the value, sets label's top bit
 * and calls joinChannel again with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.Serializable;

// Suspended state of MessageRepository.joinChannel.
public final class JoinChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public JoinChannelContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // joinChannel returns a Serializable; it is compared by identity with COROUTINE_SUSPENDED
        // before being wrapped.
        Serializable objJoinChannel = this.manager.joinChannel(null, null, null, this);
        // Only a completed value is wrapped in Result; the suspended marker is returned unchanged.
        return objJoinChannel == CoroutineSingletons.COROUTINE_SUSPENDED ? objJoinChannel : new Result(objJoinChannel);
    }
}
