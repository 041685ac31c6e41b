/*
 * Resumes a suspended MessageRepository.sendTextMessage call and returns the suspension marker or
 * the finished value wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendTextMessageContinuation extends ContinuationImpl {

    public Object result;
    public final MessageRepository outer;
    public int label;

    public SendTextMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the label while keeping its lower bits, so a label of
        // 2 becomes 0x80000002 before sendTextMessage is re-entered.
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed last for this call.
        Object sendTextMessage = this.outer.sendTextMessage(null, null, this);
        if (sendTextMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendTextMessage;
        }
        return new Result(sendTextMessage);
    }
}
