/*
 * Resume state for MessageRepository.sendMessageWithFile. A resume saves the delivered value,
 * marks label, and calls sendMessageWithFile with null and false for each ordinary parameter plus
 * this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import coroutines.ContinuationImpl;

import java.io.Serializable;

import org.joda.time.DateTime;

// Suspended state of MessageRepository.sendMessageWithFile.
public final class SendMessageWithFileContinuation extends ContinuationImpl {
    /**
     * The slots from serializable3 down to value8, apart from result and label, are written
     * outside this class. invokeSuspend reads none of them.
     */
    public Serializable serializable3;
    public PublicUserProfile profile;
    public boolean flag;
    public Serializable serializable;
    public Object value;
    public Object value2;
    public Object value3;
    public Object value4;
    public Serializable serializable2;
    public Object value5;
    public Object value6;
    public boolean flag2;
    public DateTime dateTime;
    public boolean flag3;
    public Object result;
    /**
     * invokeSuspend only ever ORs the top bit into label; other code sets its remaining bits.
     */
    public int label;
    public Object value7;
    public String text;
    public Object value8;
    public final MessageRepository manager;

    public SendMessageWithFileContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Parameter order matters: three booleans come after the first four nulls, then five more
        // nulls precede this continuation.
        Serializable objSendMessageWithFile = this.manager.sendMessageWithFile(null, null, null, null, false, false, false, null, null, null, null, null, this);
        // Suspension is forwarded untouched, and any other value is wrapped in Result.
        return objSendMessageWithFile == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendMessageWithFile : new Result(objSendMessageWithFile);
    }
}
