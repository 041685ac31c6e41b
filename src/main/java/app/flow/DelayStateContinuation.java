/*
 * Resumption frame for RealmManager.delay. invokeSuspend stores the incoming value, sets bit 31 of
 * label and calls delay(0L, this), passing COROUTINE_SUSPENDED through and wrapping any other
 * result in Cd.o_2.
 */
package app.flow;

public final class DelayStateContinuation extends Id.c_2 {
    public int label;
    public final RealmManager owner;
    public Object result;

    public DelayStateContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$pause = this.owner.delay(0L, this);
        return access$pause == Hd.a_2.COROUTINE_SUSPENDED ? access$pause : new Cd.o_2<>(access$pause);
    }
}
