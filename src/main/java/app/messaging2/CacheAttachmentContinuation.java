/*
 * Resume state for MessageRepository.cacheAttachment. On resume it stores the value, sets label's
 * sign bit and re-enters that method.
 */
package app.messaging2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Suspended state of MessageRepository.cacheAttachment.
public final class CacheAttachmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageRepository manager;

    public CacheAttachmentContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes Integer.MIN_VALUE itself, -2147483648.
        this.label |= Integer.MIN_VALUE;
        // Unlike most continuations in this package, the callee's return is passed on as is, with
        // no Result wrapping and no suspension check.
        return this.manager.cacheAttachment(null, null, null, this);
    }
}
