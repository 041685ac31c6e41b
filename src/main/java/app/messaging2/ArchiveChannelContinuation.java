/*
 * Resumes a suspended MessageRepository.archiveChannel call: invokeSuspend records the value it
 * was resumed with, flags label and calls archiveChannel again with itself as the continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveChannelContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public ArchiveChannelContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and the lower bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        Object archived = this.outer.archiveChannel(null, this);
        if (archived == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return archived;
        }
        return new Result(archived);
    }
}
