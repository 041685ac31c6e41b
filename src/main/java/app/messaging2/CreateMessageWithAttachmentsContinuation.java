/*
 * Resume state for MessageRepository.createMessageWithAttachments. Each resume saves the delivered
 * value into result, marks label, and re-enters the method with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.createMessageWithAttachments.
public final class CreateMessageWithAttachmentsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public CreateMessageWithAttachmentsContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All six ordinary parameters receive null; only the continuation argument carries this
        // object.
        Object objCreateMessageWithAttachments = this.manager.createMessageWithAttachments(null, null, null, null, null, null, this);
        // A suspended marker is returned unchanged so the caller suspends in turn; anything else
        // is wrapped in Result.
        return objCreateMessageWithAttachments == CoroutineSingletons.COROUTINE_SUSPENDED ? objCreateMessageWithAttachments : new Result(objCreateMessageWithAttachments);
    }
}
