/*
 * Resumption frame for ReportSource.access$insertItem. invokeSuspend stores the incoming value,
 * sets bit 31 of label and calls it with owner, two nulls and this frame, wrapping any
 * non-suspended result in Cd.o_2.
 */
package app.flow;

public final class StateWaitContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;

    public StateWaitContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$insertItem = ReportSource.access$insertItem(this.owner, null, null, this);
        return access$insertItem == Hd.a_2.COROUTINE_SUSPENDED ? access$insertItem : new Cd.o_2<>(access$insertItem);
    }
}
