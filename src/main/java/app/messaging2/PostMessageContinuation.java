/*
 * Resumes a suspended MessageRepository.postMessage call, which takes seven arguments plus the
 * continuation and returns a Serializable; on resume all seven arguments are null.
 */
package app.messaging2;

import app.model2.PublicUserProfile;
import app.model2.TaskActivity;
import java.io.Serializable;
import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.joda.time.DateTime;

public final class PostMessageContinuation extends ContinuationImpl {

    public Object result;
    public String name;
    public DateTime timestamp;
    public List items;
    public String id;
    public MessageRepository owner;
    public TaskActivity message;
    public PublicUserProfile status;
    public Object result2;
    public final MessageRepository outer;
    public int label;

    public PostMessageContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.outer = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result2, not in the separate result field declared first.
        this.result2 = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable postMessage = this.outer.postMessage(null, null, null, null, null, null, null, this);
        // CoroutineSingletons is an enum and therefore Serializable, so the marker can arrive
        // through this variable; it is returned as it is, while a finished value is wrapped in a
        // Result.
        if (postMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return postMessage;
        }
        return new Result(postMessage);
    }
}
