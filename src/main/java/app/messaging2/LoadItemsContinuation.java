/*
 * Resume state for ChannelRepository.loadItems. A resume stores the delivered value, marks label
 * and calls loadItems again with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.util.List;

// Suspended state of ChannelRepository.loadItems.
public final class LoadItemsContinuation extends ContinuationImpl {
    /**
     * itemsCount and owner are slots filled outside this class; invokeSuspend never reads them.
     */
    public List itemsCount;
    public ChannelRepository owner;
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public LoadItemsContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is idempotent, so resuming twice leaves label as after one resume.
        this.label |= Integer.MIN_VALUE;
        Object objLoadItems = this.repository.loadItems(null, null, this);
        // Suspension passes through unchanged; a completed value is wrapped in Result.
        return objLoadItems == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadItems : new Result(objLoadItems);
    }
}
