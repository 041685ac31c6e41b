/*
 * Saved frame for MessageRepository.send. The text, payload, flag, amount and extra fields carry
 * that method's values across suspensions.
 */
package app.sync;

import java.io.Serializable;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class MessageSendContinuation extends ContinuationImpl {
    public int state;
    public Object savedValue;
    public String firstText;
    public String secondText;
    public String thirdText;
    public Serializable firstPayload;
    public Serializable secondPayload;
    public Object extra;
    public String fourthText;
    public boolean flag;
    public double amount;
    public Object result;
    public final MessageRepository repository;

    public MessageSendContinuation(MessageRepository messageRepository, Continuation2 continuation2) {
        super(continuation2);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Each resume re-enters send with this frame as the last argument and null or false for
        // the other ten.
        return this.repository.send(null, null, null, null, null, null, false, null, null, null, this);
    }
}
