/*
 * Resumes a suspended ChannelRepository.loadChannels call and returns either the suspension marker
 * or the finished value of loadChannels wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChannelsContinuation extends ContinuationImpl {

    public Object result;
    public final ChannelRepository outer;
    public int label;

    public LoadChannelsContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added without clearing the lower bits, so a label of 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object loaded = this.outer.loadChannels(null, this);
        if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loaded;
        }
        return new Result(loaded);
    }
}
