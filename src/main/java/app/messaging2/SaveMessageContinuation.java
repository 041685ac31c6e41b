/*
 * Resume state for MessageRepository.saveMessage. A resume stores the delivered value, sets
 * label's top bit and re-enters saveMessage with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.FileAttachment;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.saveMessage.
public final class SaveMessageContinuation extends ContinuationImpl {
    /**
     * value, value2 and attachment are slots written outside this class; invokeSuspend leaves them
     * alone.
     */
    public Object value;
    public Object value2;
    public FileAttachment attachment;
    public Object result;
    public int label;
    public final MessageRepository manager;

    public SaveMessageContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The single ordinary argument is null.
        Object objSaveMessage = this.manager.saveMessage(null, this);
        // Suspension passes through unchanged; a completed value is wrapped in Result.
        return objSaveMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? objSaveMessage : new Result(objSaveMessage);
    }
}
