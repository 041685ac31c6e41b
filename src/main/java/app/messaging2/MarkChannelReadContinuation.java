/*
 * Resumes a suspended MessageRepository.markChannelRead call with one null argument and this
 * continuation, and returns the suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkChannelReadContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public MarkChannelReadContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the step kept in the lower bits of label survives; for
        // example 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object marked = this.outer.markChannelRead(null, this);
        if (marked == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return marked;
        }
        return new Result(marked);
    }
}
