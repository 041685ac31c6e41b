/*
 * Resume state for MessageRepository.updateChannelSettings. Each resume stores the delivered
 * value, marks label, and calls updateChannelSettings again with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.LocationAttachment;
import coroutines.ContinuationImpl;

import java.io.Serializable;

// Suspended state of MessageRepository.updateChannelSettings.
public final class UpdateChannelSettingsContinuation extends ContinuationImpl {
    /**
     * value through flag are writable slots filled outside this class. invokeSuspend reads none of
     * them.
     */
    public Object value;
    public String stop;
    public MessageRepository owner;
    public LocationAttachment amount;
    public boolean flag;
    public Object result;
    public int label;
    /**
     * schedule is the repository re-entered on resume; owner is a separate, writable slot.
     */
    public final MessageRepository schedule;

    public UpdateChannelSettingsContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.schedule = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The fifth parameter is a boolean given false; the other ordinary parameters are null.
        Serializable objUpdateChannelSettings = this.schedule.updateChannelSettings(null, null, null, null, false, null, this);
        // COROUTINE_SUSPENDED is returned untouched, and a completed Serializable is wrapped in
        // Result.
        return objUpdateChannelSettings == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateChannelSettings : new Result(objUpdateChannelSettings);
    }
}
