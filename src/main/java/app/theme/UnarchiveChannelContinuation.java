/*
 * Resumption object for ChannelRepository.unarchiveChannel. It holds three L$ slots, the resumed
 * value and a label, re-enters the method with itself as the continuation and wraps any finished
 * result.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class UnarchiveChannelContinuation extends ContinuationImpl {
    /**
     * L$0 to L$2 are typed for a Channel, a ChannelRepository and any value, but this class never
     * touches them, so their contents come from other code that holds this object.
     */
    public Channel L$0;
    public ChannelRepository L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public UnarchiveChannelContinuation(ChannelRepository channelRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object unarchiveChannel = this.this$0.unarchiveChannel(null, this);
        // The suspended marker passes through untouched, and a completed value R is returned as
        // new Result(R).
        return unarchiveChannel == CoroutineSingletons.COROUTINE_SUSPENDED ? unarchiveChannel : new Result(unarchiveChannel);
    }
}
