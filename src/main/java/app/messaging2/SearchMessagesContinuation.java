/*
 * Resumes a suspended ChannelRepository.searchMessages call by re-entering it with null, false,
 * null, null and this continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchMessagesContinuation extends ContinuationImpl {

    public Object result;
    public final ChannelRepository outer;
    public int label;

    public SearchMessagesContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.outer = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object found = this.outer.searchMessages(null, false, null, null, this);
        if (found == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return found;
        }
        // A finished value is returned as it is, without the Result wrapper most sibling
        // continuations apply, so the marker and a finished value leave the same way.
        return found;
    }
}
