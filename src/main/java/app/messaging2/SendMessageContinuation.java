/*
 * Resume state for MessageRepository.sendMessage. Each resume stores the value, sets label's sign
 * bit and re-enters sendMessage with seven nulls, false and this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.ContactAttachment;
import app.model2.MessageStatus2;
import app.model2.PublicUserProfile;
import coroutines.ContinuationImpl;

import java.io.Serializable;

// Suspended state of MessageRepository.sendMessage.
public final class SendMessageContinuation extends ContinuationImpl {
    /**
     * encrypt through offerContent are slots written outside this class. invokeSuspend reads none
     * of them; it touches only result and label.
     */
    public Serializable encrypt;
    public Object value;
    public Object value2;
    public Object value3;
    public MessageStatus2 attemptCount;
    public PublicUserProfile schedule;
    public ContactAttachment contact;
    public boolean offerContent;
    public Object result;
    public int label;
    public final MessageRepository manager;

    public SendMessageContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The boolean parameter is given false and every object parameter null.
        Serializable objSendMessage = this.manager.sendMessage(null, null, null, null, null, null, null, false, this);
        // Returns the suspended marker as is so the caller suspends too; otherwise it wraps the
        // result in Result.
        return objSendMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendMessage : new Result(objSendMessage);
    }
}
