/*
 * Resumes a suspended ChannelRepository.joinRoom call: the resumed value is kept in result, the
 * sign bit of label is set, and joinRoom runs again with a null argument and this continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinRoomContinuation extends ContinuationImpl {

    public String name;
    public ChannelRepository room;
    public String token;
    public Object result;
    public final ChannelRepository outer;
    public int label;

    public JoinRoomContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The suspension marker goes back as it is; a finished value is boxed in a Result.
        Object joined = this.outer.joinRoom(null, this);
        if (joined == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return joined;
        }
        return new Result(joined);
    }
}
