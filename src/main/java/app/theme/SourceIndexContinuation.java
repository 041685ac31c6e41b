/*
 * Resume frame for SheetLayout.indexOf. Resuming calls indexOf again with null and this frame and
 * returns the result unchanged.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceIndexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SheetLayout this$0;

    public SourceIndexContinuation(SheetLayout this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.indexOf(null, this);
    }
}
