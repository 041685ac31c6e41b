/*
 * Resume state for MessageRepository.publishMessage. Each resume stores the value, sets label's
 * sign bit and re-enters publishMessage through others with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.Serializable;

import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

// Suspended state of MessageRepository.publishMessage.
public final class PublishMessageContinuation extends ContinuationImpl {
    /**
     * amount through flag are writable slots filled outside this class; invokeSuspend reads none
     * of them.
     */
    public Message amount;
    public Channel channel;
    public MessageRepository manager;
    public Channel otherChannel;
    public boolean flag;
    public Object result;
    public int label;
    /**
     * others is the repository that is re-entered; manager is a separate, writable slot that
     * invokeSuspend never touches.
     */
    public final MessageRepository others;

    public PublishMessageContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.others = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable objPublishMessage = this.others.publishMessage(null, null, false, this);
        // Returns COROUTINE_SUSPENDED untouched, otherwise a Result around the Serializable
        // produced.
        return objPublishMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? objPublishMessage : new Result(objPublishMessage);
    }
}
