/*
 * Resume state for ChannelRepository.refreshAll. A resume records the delivered value, marks label
 * and calls refreshAll again with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of ChannelRepository.refreshAll.
public final class RefreshAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public RefreshAllContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The one ordinary argument is null; only the continuation is meaningful here.
        Object objRefreshAll = this.repository.refreshAll(null, this);
        // Suspension is forwarded unchanged, and a completed value is wrapped in Result.
        return objRefreshAll == CoroutineSingletons.COROUTINE_SUSPENDED ? objRefreshAll : new Result(objRefreshAll);
    }
}
