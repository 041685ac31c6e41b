/*
 * Resume frame for ProfileUpdateHandler.next. Resuming calls next again with a null argument and
 * this frame and returns its result unwrapped, suspension marker included.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.animation.ProfileUpdateHandler;

public final class SourceCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileUpdateHandler this$0;

    public SourceCollectContinuation(ProfileUpdateHandler this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.next(null, this);
    }
}
