/*
 * Resume state for ChannelRepository.syncChannels. Each resume saves the delivered value, sets
 * label's top bit and re-enters syncChannels with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.File;
import java.io.Serializable;

// Suspended state of ChannelRepository.syncChannels.
public final class SyncChannelsContinuation extends ContinuationImpl {
    /**
     * text through flag, including a File, are slots written outside this class. invokeSuspend
     * reads none of them.
     */
    public String text;
    public Object value;
    public Object value2;
    public Object value3;
    public File file;
    public boolean flag;
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public SyncChannelsContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Three nulls and false fill the ordinary parameters, ahead of this continuation.
        Serializable objSyncChannels = this.repository.syncChannels(null, null, null, false, this);
        // Suspension passes through unchanged; a finished Serializable is wrapped in Result.
        return objSyncChannels == CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncChannels : new Result(objSyncChannels);
    }
}
