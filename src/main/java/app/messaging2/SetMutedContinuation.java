/*
 * Resume state for MessageRepository.setMuted. A resume stores the value, marks label and calls
 * setMuted again with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.setMuted.
public final class SetMutedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public SetMutedContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Called with null and false for its two ordinary parameters.
        Object objSetMuted = this.manager.setMuted(null, false, this);
        // Only a completed value is wrapped in Result.
        return objSetMuted == CoroutineSingletons.COROUTINE_SUSPENDED ? objSetMuted : new Result(objSetMuted);
    }
}
