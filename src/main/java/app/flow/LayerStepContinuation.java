/*
 * Resumption frame for DispatchingCollector.g. invokeSuspend saves the incoming value, sets bit 31
 * of label and returns whatever g(null, this) gives.
 */
package app.flow;

public final class LayerStepContinuation extends Id.c_2 {
    public Object result;
    public int label;
    public final DispatchingCollector this$0;

    public LayerStepContinuation(DispatchingCollector dispatchingCollector, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, this);
    }
}
