/*
 * Carries the resume state for MessageRepository.addMembers. A resume stores the delivered value,
 * marks label, and re-enters addMembers with this object as its continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.Serializable;

// Suspended state of MessageRepository.addMembers.
public final class AddMembersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public AddMembersContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets the sign bit: label 1 becomes -2147483647. Repeating it
        // changes nothing.
        this.label |= Integer.MIN_VALUE;
        Serializable objAddMembers = this.manager.addMembers(null, null, null, this);
        // COROUTINE_SUSPENDED passes through untouched so the caller can tell suspension from
        // completion. Any other value is wrapped in Result.
        return objAddMembers == CoroutineSingletons.COROUTINE_SUSPENDED ? objAddMembers : new Result(objAddMembers);
    }
}
