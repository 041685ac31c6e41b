/*
 * Resumes a suspended MessageRepository.createChannel call: the resumed value goes to result,
 * label gets its sign bit set, and createChannel runs again with three null arguments and this
 * continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateChannelContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public CreateChannelContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object created = this.outer.createChannel(null, null, null, this);
        if (created == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return created;
        }
        // Reached only when createChannel finished without suspending; its value is boxed in a
        // Result.
        return new Result(created);
    }
}
