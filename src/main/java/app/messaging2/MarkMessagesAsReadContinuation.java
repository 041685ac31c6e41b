/*
 * Resumes a suspended ChannelRepository.markMessagesAsRead call by re-entering it with a null
 * argument and this continuation; no Result wrapper is applied to what comes back.
 */
package app.messaging2;

import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkMessagesAsReadContinuation extends ContinuationImpl {

    public ChannelRepository outer;
    public String name;
    public List items;
    public int index;
    public int count;
    public Object result;
    public final ChannelRepository outer2;
    public int label;

    public MarkMessagesAsReadContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is set by the constructor and used as the receiver on resume; the
        // mutable outer, along with name, items, index and count, are separate public fields.
        this.outer2 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object markedRead = this.outer2.markMessagesAsRead(null, this);
        // The suspension marker is returned unwrapped; the built function returns Unit, so a finished value goes back as is too.
        if (markedRead == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return markedRead;
        }
        return markedRead;
    }
}
