/*
 * Resumable frame for the static MessageKinds.decode, with a CharsetDecoder slot kept alongside
 * the resumed value.
 */
package pipeline;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import messages.MessageKinds;

import java.nio.charset.CharsetDecoder;

public final class DecoderContinuation extends ContinuationImpl {
    public CharsetDecoder AuthResponse;
    public Object getSignInHintResult;
    public int Max;

    public DecoderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        this.Max |= 0x80000000;
        // Re-entry passes two nulls and this frame, and the result is returned unwrapped.
        return MessageKinds.decode(null, null, this);
    }
}
