/*
 * Resumption frame for RestartingCollector.collectAfterDelay; the field first is not set here.
 * invokeSuspend stores the incoming value, sets bit 31 of label and returns collectAfterDelay(0,
 * this) unwrapped.
 */
package app.flow;

public final class ListStepContinuation extends Id.c_2 {
    public RestartingCollector first;
    public int label;
    public final RestartingCollector this$0;

    public Object result;
    public ListStepContinuation(RestartingCollector restartingCollector, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = restartingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectAfterDelay(0, this);
    }
}
