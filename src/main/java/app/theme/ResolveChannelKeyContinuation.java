/*
 * Resumption object for ChannelRepository.resolveChannelKey that re-enters the method with itself
 * as the continuation and adapts its return value.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;

public final class ResolveChannelKeyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ResolveChannelKeyContinuation(ChannelRepository channelRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object resolveChannelKey = this.this$0.resolveChannelKey(null, this);
        // The suspended marker passes through unchanged so the caller suspends too, and any other
        // value X comes back wrapped as new Result(X).
        return resolveChannelKey == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveChannelKey : new Result(resolveChannelKey);
    }
}
