/*
 * Acts as the continuation for a suspending call to d_2.Z. When resumed, it records the result,
 * sets the top bit of label and calls d_2.Z again with null arguments and itself.
 */
package app.coroutines4;

import app.coroutine.context.Continuation;
import app.glide.DataSource;
import app.glide.DataTarget;
import coroutines.ContinuationImpl;

// Extends ContinuationImpl directly to support a suspending call
public final class GlideSuspendingContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public DataSource this$0;
    public DataTarget this$1;
    public boolean Z$0;
    public Object result;
    public int label;

    public GlideSuspendingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed into label while the lower bits keep their value; for example, a
        // label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.Z(null, null, false, this);
    }
}
