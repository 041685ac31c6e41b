/*
 * Resumes a suspended MessageRepository.sendLocationMessage call: the resumed value is saved in
 * result, the sign bit of label is set, and the call is made again with two null arguments.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendLocationMessageContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public SendLocationMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed last for this call.
        Object sendLocation = this.outer.sendLocationMessage(null, null, this);
        // The suspension marker passes straight through; any other value is the finished result
        // and is boxed in a Result.
        if (sendLocation == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendLocation;
        }
        return new Result(sendLocation);
    }
}
