/*
 * Resumption frame for LocalRealmManager.deleteRealmFiles. invokeSuspend stores the incoming
 * value, sets bit 31 of label and calls deleteRealmFiles(0, this). COROUTINE_SUSPENDED passes
 * through unchanged, and other results are wrapped in Cd.o_2.
 */
package app.flow;

public final class IndexedFlowContinuation extends Id.c_2 {
    public int index;
    public Object key;
    public int label;
    public final LocalRealmManager owner;
    public Object result;
    public Object value;

    public IndexedFlowContinuation(LocalRealmManager localRealmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = localRealmManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        Object access$deleteRealmFiles = this.owner.deleteRealmFiles(0, this);
        return access$deleteRealmFiles == Hd.a_2.COROUTINE_SUSPENDED ? access$deleteRealmFiles : new Cd.o_2<>(access$deleteRealmFiles);
    }
}
