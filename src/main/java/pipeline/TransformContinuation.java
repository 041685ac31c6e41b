/*
 * Resumable frame for AttachmentType.transform, with two untyped slots besides the resumed value
 * that this class itself leaves alone.
 */
package pipeline;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public Object CancellationTokenSource;
    public Object getSignInHintResult;
    public int Max;
    public final AttachmentType getSignInIntent;

    public TransformContinuation(AttachmentType attachmentType, Continuation continuation) {
        this.getSignInIntent = attachmentType;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        this.Max |= 0x80000000;
        // transform gets null and this frame, and whatever it returns, the suspended marker
        // included, is passed straight back.
        return this.getSignInIntent.transform(null, this);
    }
}
