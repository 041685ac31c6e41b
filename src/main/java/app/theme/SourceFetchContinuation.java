/*
 * Resume frame for SuspendSwitch.fetch. On resume it re-enters fetch with a null argument and this
 * frame and passes its result straight back.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.channel2.SuspendSwitch;

public final class SourceFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendSwitch this$0;

    public SourceFetchContinuation(SuspendSwitch this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
