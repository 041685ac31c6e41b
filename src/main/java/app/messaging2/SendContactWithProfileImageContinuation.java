/*
 * Resumes a suspended MessageRepository.sendContactWithProfileImage call and returns the
 * suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import app.model2.Attachment;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class SendContactWithProfileImageContinuation extends ContinuationImpl {

    public MessageRepository outer;
    public Channel channel;
    public Attachment attachment;
    public Object result;
    public final MessageRepository outer2;
    public int label;

    public SendContactWithProfileImageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is set here and used as the receiver; outer, channel and
        // attachment are separate public fields.
        this.outer2 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This method takes the continuation as its first argument, ahead of the two nulls, unlike
        // the sibling send calls that take it last.
        Object sendContactWithProfileImage = this.outer2.sendContactWithProfileImage(this, null, null);
        if (sendContactWithProfileImage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendContactWithProfileImage;
        }
        return new Result(sendContactWithProfileImage);
    }
}
