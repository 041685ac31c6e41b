/*
 * Resumption frame for RealmManager.sendRaw. invokeSuspend saves the incoming value in result,
 * sets bit 31 of label and calls sendRaw(null, false, this). A COROUTINE_SUSPENDED reply passes
 * through unchanged; any other reply is wrapped in Cd.o_2.
 */
package app.flow;

public final class ActiveStateContinuation extends Id.c_2 {
    public int label;
    public final RealmManager owner;
    public Object result;

    public ActiveStateContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$delete = this.owner.sendRaw(null, false, this);
        return access$delete == Hd.a_2.COROUTINE_SUSPENDED ? access$delete : new Cd.o_2<>(access$delete);
    }
}
