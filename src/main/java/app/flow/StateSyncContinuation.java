/*
 * Resumption frame for ReportSource.access$queryItems. invokeSuspend stores the incoming value,
 * sets bit 31 of label and calls it with owner, null and this, wrapping any non-suspended result
 * in Cd.o_2.
 */
package app.flow;

public final class StateSyncContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;

    public StateSyncContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$queryItems = ReportSource.access$queryItems(this.owner, null, this);
        return access$queryItems == Hd.a_2.COROUTINE_SUSPENDED ? access$queryItems : new Cd.o_2<>(access$queryItems);
    }
}
