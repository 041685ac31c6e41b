/*
 * Resumes a suspended MessageRepository.deleteMessages call by re-entering it with one null
 * argument and this continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMessagesContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public DeleteMessagesContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object deleted = this.outer.deleteMessages(null, this);
        // An identity comparison with CoroutineSingletons.COROUTINE_SUSPENDED decides the outcome:
        // the marker is returned as it is, while any other value, null included, is wrapped in a
        // Result.
        if (deleted == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return deleted;
        }
        return new Result(deleted);
    }
}
