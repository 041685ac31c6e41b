package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for MessageRepository.updateMessageStatus; outer is the receiver it re-enters.
 */
public final class UpdateMessageStatusContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public UpdateMessageStatusContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        Object updated = this.outer.updateMessageStatus(null, null, this);
        // The suspension marker is returned unwrapped; the built function returns Unit, so a finished value goes back as is too.
        if (updated == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return updated;
        }
        return updated;
    }
}
