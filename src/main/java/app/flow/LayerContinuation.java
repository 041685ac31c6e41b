/*
 * Resumption frame for DispatchingCollector.g, shaped like FlowStepContinuation. invokeSuspend
 * stores the incoming value, sets bit 31 of label and returns g(null, this).
 */
package app.flow;

public final class LayerContinuation extends Id.c_2 {
    public Object result;
    public int label;
    public final DispatchingCollector this$0;

    public LayerContinuation(DispatchingCollector dispatchingCollector, Gd.a_2 continuation2) {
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
