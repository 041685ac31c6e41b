/*
 * Resumes a suspended MessageRepository.sendAttachmentMessage call by re-entering it with four
 * null arguments and this continuation, and returns the suspension marker or the finished
 * Serializable value wrapped in a Result.
 */
package app.messaging2;

import app.model2.FileAttachment;
import app.model2.PublicUserProfile;
import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAttachmentMessageContinuation extends ContinuationImpl {

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Serializable serialized;
    public Serializable serializedFallback;
    public Object attachment;
    public FileAttachment attachmentType;
    public PublicUserProfile status;
    public Object result;
    public final MessageRepository outer;
    public int label;

    public SendAttachmentMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits of label, so a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Serializable sent = this.outer.sendAttachmentMessage(null, null, null, null, this);
        // CoroutineSingletons is an enum and so is Serializable, which is how the marker can come
        // back through this variable.
        if (sent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sent;
        }
        return new Result(sent);
    }
}
