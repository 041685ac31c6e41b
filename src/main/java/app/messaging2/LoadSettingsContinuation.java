/*
 * Resumes a suspended ChannelRepository.loadSettings call and returns the suspension marker or the
 * finished Serializable value wrapped in a Result.
 */
package app.messaging2;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsContinuation extends ContinuationImpl {

    public Object result;
    public boolean flag;
    public Object value;
    public final ChannelRepository outer;
    public int label;

    public LoadSettingsContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unlike its siblings, this continuation stores the resumed value in value, not in the
        // field named result; result and flag are separate fields.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable settings = this.outer.loadSettings(null, this);
        if (settings == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return settings;
        }
        return new Result(settings);
    }
}
