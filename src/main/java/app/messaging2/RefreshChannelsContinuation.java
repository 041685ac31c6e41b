/*
 * Resumes a suspended ChannelRepository.refreshChannels call: after recording the resumed value,
 * it calls refreshChannels again with a null argument and this continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshChannelsContinuation extends ContinuationImpl {

    public Object result;
    public final ChannelRepository outer;
    public int label;

    public RefreshChannelsContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshed = this.outer.refreshChannels(null, this);
        // The suspension marker must reach the caller unchanged; a finished value, null included,
        // is boxed in a Result.
        if (refreshed == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refreshed;
        }
        return new Result(refreshed);
    }
}
