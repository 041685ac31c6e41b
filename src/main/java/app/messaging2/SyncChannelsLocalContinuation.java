/*
 * Resumes a suspended MessageRepository.syncChannelsLocal call, which is static and takes the
 * repository as an explicit first argument, and returns its value unwrapped.
 */
package app.messaging2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChannelsLocalContinuation extends ContinuationImpl {

    public MessageRepository outer;
    public Object result;
    public final MessageRepository outer2;
    public int label;

    public SyncChannelsLocalContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer2 = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // outer2, the final field set by the constructor, supplies the repository passed as the
        // first argument.
        return MessageRepository.syncChannelsLocal(this.outer2, this);
    }
}
