/*
 * Resumable frame for AttachmentType.parse, which it re-enters with only itself after storing the
 * resumed value.
 */
package pipeline;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
    public Object getSignInHintResult;
    public int Max;
    public final AttachmentType getSignInIntent;

    public ParseContinuation(AttachmentType attachmentType, Continuation continuation) {
        this.getSignInIntent = attachmentType;
        super(continuation);
    }

    /**
     * Declared to throw Throwable, so whatever parse throws reaches the caller uncaught.
     */
    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) throws Throwable {
        this.getSignInHintResult = result;
        this.Max |= 0x80000000;
        return this.getSignInIntent.parse(this);
    }
}
