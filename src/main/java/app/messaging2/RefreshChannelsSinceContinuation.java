/*
 * Resume state for ChannelRepository.refreshChannelsSince. On resume it stores the value, sets
 * label's top bit and re-enters the method with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of ChannelRepository.refreshChannelsSince.
public final class RefreshChannelsSinceContinuation extends ContinuationImpl {
    /**
     * refreshChannelsSince and owner are slots written outside this class. invokeSuspend reads
     * neither of them.
     */
    public Long refreshChannelsSince;
    public ChannelRepository owner;
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public RefreshChannelsSinceContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are passed as null, followed by this continuation.
        Object objRefreshChannelsSince = this.repository.refreshChannelsSince(null, null, this);
        // Passes the suspended marker back as is and wraps other results in Result.
        return objRefreshChannelsSince == CoroutineSingletons.COROUTINE_SUSPENDED ? objRefreshChannelsSince : new Result(objRefreshChannelsSince);
    }
}
