/*
 * Resumable frame for AttachmentType.process; here the bound AttachmentType lives in AuthResponse
 * and the resumed value in getSignInHintResult.
 */
package pipeline;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object getSignInHintResult;
    public int Max;
    public final AttachmentType AuthResponse;

    public ProcessContinuation(AttachmentType attachmentType, Continuation continuation) {
        this.AuthResponse = attachmentType;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        this.Max |= 0x80000000;
        // process receives null plus this frame, and its result is returned as is.
        return this.AuthResponse.process(null, this);
    }
}
