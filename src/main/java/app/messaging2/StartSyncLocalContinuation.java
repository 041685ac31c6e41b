/*
 * Resumes a suspended AttachmentProviderImpl call by invoking restartSync with this continuation
 * as its only argument, and returns its value directly, whether that is the marker or a finished
 * value.
 */
package app.messaging2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartSyncLocalContinuation extends ContinuationImpl {

    public AttachmentProviderImpl outer;
    public Object result;
    public final AttachmentProviderImpl outer2;
    public int label;

    public StartSyncLocalContinuation(AttachmentProviderImpl attachmentProviderImpl, Continuation continuation) {
        super(continuation);
        // Only the final outer2 is set; outer is a separate mutable field.
        this.outer2 = attachmentProviderImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer2.restartSync(this);
    }
}
