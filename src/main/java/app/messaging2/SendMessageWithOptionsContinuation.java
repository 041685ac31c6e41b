/*
 * Resume state for MessageRepository.sendMessageWithOptions. On resume it records the value, sets
 * label's sign bit and re-enters the method with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.Serializable;

// Suspended state of MessageRepository.sendMessageWithOptions.
public final class SendMessageWithOptionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public SendMessageWithOptionsContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The third parameter is a boolean given false; the other ordinary parameters are null.
        Serializable objSendMessageWithOptions = this.manager.sendMessageWithOptions(null, null, false, null, null, null, this);
        // Passes back COROUTINE_SUSPENDED unchanged, otherwise a Result around the returned
        // Serializable.
        return objSendMessageWithOptions == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendMessageWithOptions : new Result(objSendMessageWithOptions);
    }
}
