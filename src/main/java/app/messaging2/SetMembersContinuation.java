/*
 * Resumes a suspended ChannelRepository.setMembers call by re-entering it with two null arguments
 * and this continuation.
 */
package app.messaging2;

import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetMembersContinuation extends ContinuationImpl {

    public List items;
    public ChannelRepository outer;
    public Object result;
    public final ChannelRepository outer2;
    public int label;

    public SetMembersContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        // outer2 is the only field the constructor sets, and it is the receiver on resume; items
        // and outer are separate public fields.
        this.outer2 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object setMembers = this.outer2.setMembers(null, null, this);
        // The suspension marker is returned unchanged; a finished value is wrapped in a Result.
        if (setMembers == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return setMembers;
        }
        return new Result(setMembers);
    }
}
