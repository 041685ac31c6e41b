/*
 * Resume frame for ChannelRepository.sectionExists, which is re-entered with three null arguments
 * and this frame.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelRepository this$0;

    public RepoDeleteContinuation(ChannelRepository this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label marks a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object object = this.this$0.sectionExists(null, null, null, this);
        // A suspension marker passes straight up. Any finished value is wrapped in a new Cd.o_2.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Cd.o_2<>(object);
    }
}
