/*
 * Resumes a suspended ChannelRepository.setDuration call with two null arguments and this
 * continuation, and returns the suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import app.model2.Duration;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetDurationContinuation extends ContinuationImpl {

    public String name;
    public Duration type;
    public ChannelRepository outer;
    public Object result;
    public final ChannelRepository outer2;
    public int label;

    public SetDurationContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is assigned here and acts as the receiver on resume; name, type
        // and the mutable outer are separate public fields.
        this.outer2 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object durationSet = this.outer2.setDuration(null, null, this);
        if (durationSet == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return durationSet;
        }
        return new Result(durationSet);
    }
}
