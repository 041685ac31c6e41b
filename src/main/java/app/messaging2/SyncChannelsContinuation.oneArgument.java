/*
 * Resumes a suspended ChannelRepository.syncChannels call with a null argument and this
 * continuation, and returns the suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChannelsContinuation extends ContinuationImpl {

    public Object result;
    public final ChannelRepository outer;
    public int label;

    public SyncChannelsContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of label keep their step; for example 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object synced = this.outer.syncChannels(null, this);
        if (synced == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return synced;
        }
        return new Result(synced);
    }
}
