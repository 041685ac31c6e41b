/*
 * Resumes a suspended MessageRepository.deliverMessage call; the value delivered on resume is
 * saved in result before deliverMessage runs again with two null arguments.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeliverMessageContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public DeliverMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed last for this call.
        Object delivered = this.outer.deliverMessage(null, null, this);
        // A still-pending call yields the suspension marker, which must reach the caller
        // unwrapped; a completed call's value is boxed in a Result.
        if (delivered == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delivered;
        }
        return new Result(delivered);
    }
}
