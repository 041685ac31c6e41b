/*
 * Resume state for MessageRepository.markAnnouncementAsRead. On resume it records the value, sets
 * label's top bit and re-enters that method with this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.markAnnouncementAsRead.
public final class MarkAnnouncementAsReadContinuation extends ContinuationImpl {
    /**
     * owner is a writable slot separate from the final manager; invokeSuspend uses only manager.
     */
    public MessageRepository owner;
    public Object result;
    public int label;
    public final MessageRepository manager;

    public MarkAnnouncementAsReadContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The single ordinary argument is passed as null; this continuation goes last.
        Object objMarkAnnouncementAsRead = this.manager.markAnnouncementAsRead(null, this);
        // Distinguishes suspension by identity with COROUTINE_SUSPENDED and wraps any other return
        // in Result.
        return objMarkAnnouncementAsRead == CoroutineSingletons.COROUTINE_SUSPENDED ? objMarkAnnouncementAsRead : new Result(objMarkAnnouncementAsRead);
    }
}
