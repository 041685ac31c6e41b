/*
 * Resume frame for ChannelRepository.archiveChannel. The sourceRepo, channel, value and key fields
 * carry that method's locals across a suspension, and a resume re-enters archiveChannel with this
 * frame.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class ChannelSyncContinuation extends ContinuationImpl {
    public Channel sourceRepo;
    public ChannelRepository channel;
    public Object value;
    public String key;
    public Object result;
    public int label;
    public final ChannelRepository this$0;

    public ChannelSyncContinuation(ChannelRepository this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label lets archiveChannel tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object object = this.this$0.archiveChannel(null, this);
        // A suspension marker goes back up unchanged. Any finished value is wrapped in a new
        // Cd.o_2 before being returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Cd.o_2<>(object);
    }
}
