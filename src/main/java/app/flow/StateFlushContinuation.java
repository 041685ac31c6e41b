/*
 * Resumption frame for ReportSource.access$getFirstItem. invokeSuspend stores the incoming value,
 * sets bit 31 of label and calls it with owner, null and this, passing COROUTINE_SUSPENDED through
 * and wrapping other results in Cd.o_2.
 */
package app.flow;

public final class StateFlushContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;

    public StateFlushContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$getFirstItem = ReportSource.access$getFirstItem(this.owner, null, this);
        return access$getFirstItem == Hd.a_2.COROUTINE_SUSPENDED ? access$getFirstItem : new Cd.o_2<>(access$getFirstItem);
    }
}
