/*
 * Resumption frame for RealmManager.pause. invokeSuspend records the incoming value, sets bit 31
 * of label and calls pause(0L, this). COROUTINE_SUSPENDED passes through unchanged, and any other
 * result is wrapped in Cd.o_2.
 */
package app.flow;

public final class DelayedStateContinuation extends Id.c_2 {
    public int label;
    public final RealmManager owner;
    public Object result;

    public DelayedStateContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$reconnect = this.owner.pause(0L, this);
        return access$reconnect == Hd.a_2.COROUTINE_SUSPENDED ? access$reconnect : new Cd.o_2<>(access$reconnect);
    }
}
