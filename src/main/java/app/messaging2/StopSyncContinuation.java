/*
 * Resumes a suspended MessageRepository.stopSync call with this continuation as the only argument,
 * and passes its return value back unwrapped.
 */
package app.messaging2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopSyncContinuation extends ContinuationImpl {

    public MessageRepository outer;
    public Object result;
    public final MessageRepository outer2;
    public int label;

    public StopSyncContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        // The constructor sets only the final outer2, the receiver used on resume.
        this.outer2 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer2.stopSync(this);
    }
}
