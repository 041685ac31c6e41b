package app.channel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.model.Message;

// Continuation state for MessageStore.updateLocalMessage.
public final class MessageSaveContinuation extends ContinuationImpl {
    public Message message;
    public final MessageStore owner;
    public int stateFlags;
    public Object resumeResult;

    public MessageSaveContinuation(MessageStore p1, Continuation p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        // Unlike storeLocalMessage, the result of updateLocalMessage is returned as is, with no
        // kotlin.Result wrapping.
        return owner.updateLocalMessage(null, this);
    }
}
