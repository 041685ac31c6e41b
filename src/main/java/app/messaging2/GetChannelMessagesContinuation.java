/*
 * Resumes a suspended MessageRepository.getChannelMessages call, whose result is typed
 * Serializable, and returns either the suspension marker or the finished value wrapped in a
 * Result.
 */
package app.messaging2;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChannelMessagesContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public GetChannelMessagesContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // CoroutineSingletons is an enum and so is Serializable, which lets the suspension marker
        // come back through this Serializable variable.
        Serializable messages = this.outer.getChannelMessages(null, this);
        if (messages == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return messages;
        }
        return new Result(messages);
    }
}
