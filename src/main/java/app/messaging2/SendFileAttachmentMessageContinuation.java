/*
 * Resumes a suspended MessageRepository.sendFileAttachmentMessage call with two null arguments,
 * and returns the suspension marker unchanged or a finished value wrapped in a Result.
 */
package app.messaging2;

import app.model2.Attachment;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class SendFileAttachmentMessageContinuation extends ContinuationImpl {

    public MessageRepository outer;
    public Channel channel;
    public String id;
    public Attachment attachment;
    public Object result;
    public final MessageRepository outer2;
    public int label;

    public SendFileAttachmentMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        // The constructor sets only the final outer2, the receiver used on resume; outer, channel,
        // id and attachment are separate public fields.
        this.outer2 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed last for this call.
        Object sent = this.outer2.sendFileAttachmentMessage(null, null, this);
        if (sent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sent;
        }
        return new Result(sent);
    }
}
