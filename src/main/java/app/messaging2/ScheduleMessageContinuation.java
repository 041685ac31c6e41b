/*
 * Resume state for MessageRepository.scheduleMessage. On resume it records the value, marks label
 * and calls scheduleMessage again with six null arguments and this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.MeetingAttachment;
import coroutines.ContinuationImpl;

import java.io.Serializable;

import org.joda.time.DateTime;

// Suspended state of MessageRepository.scheduleMessage.
public final class ScheduleMessageContinuation extends ContinuationImpl {
    /**
     * value through channelImage are slots filled outside this class, including a DateTime and a
     * MeetingAttachment; invokeSuspend reads none of them.
     */
    public Object value;
    public String key;
    public DateTime dateTime;
    public String name;
    public String text;
    public MessageRepository owner;
    public MeetingAttachment channelImage;
    public Object result;
    public int label;
    public final MessageRepository manager;

    public ScheduleMessageContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 3 becomes -2147483645 after this OR.
        this.label |= Integer.MIN_VALUE;
        Serializable objScheduleMessage = this.manager.scheduleMessage(null, null, null, null, null, null, this);
        // Compares by identity with COROUTINE_SUSPENDED; any other Serializable is wrapped in
        // Result.
        return objScheduleMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? objScheduleMessage : new Result(objScheduleMessage);
    }
}
