/*
 * Resumes a suspended ChannelRepository.createChannel call that takes four objects, two booleans
 * and the continuation; on resume the four objects are null and both booleans are false.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class CreateChannelWithOptionsContinuation extends ContinuationImpl {

    public ChannelRepository outer;
    public Channel channel;
    public Object result;
    public final ChannelRepository outer2;
    public int label;

    public CreateChannelWithOptionsContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is set here, and it serves as the receiver on resume; the mutable
        // outer and channel are separate public fields.
        this.outer2 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object enterRoomSettings = this.outer2.createChannel(null, null, null, null, false, false, this);
        if (enterRoomSettings == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return enterRoomSettings;
        }
        return new Result(enterRoomSettings);
    }
}
