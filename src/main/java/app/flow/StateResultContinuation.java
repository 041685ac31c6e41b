/*
 * Resumption frame for ReportSource.access$updateItem; the field state is not set here.
 * invokeSuspend stores the incoming value, sets bit 31 of label and calls access$updateItem with
 * owner, four nulls and this frame.
 */
package app.flow;

public final class StateResultContinuation extends Id.c_2 {
    public int label;
    public final ReportSource owner;
    public Object result;
    public ReportSource state;

    public StateResultContinuation(ReportSource reportSource, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = reportSource;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$updateItem = ReportSource.access$updateItem(this.owner, null, null, null, null, this);
        // COROUTINE_SUSPENDED is returned untouched; any other result is wrapped in Cd.o_2.
        return access$updateItem == Hd.a_2.COROUTINE_SUSPENDED ? access$updateItem : new Cd.o_2<>(access$updateItem);
    }
}
