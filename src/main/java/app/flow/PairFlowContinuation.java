/*
 * Resumption frame for the static LocalRealmManager.deleteLocalRealmDatabase. It passes its
 * enclosing manager this$0 explicitly, and first and second stay unset here. invokeSuspend stores
 * the incoming value, sets bit 31 of label and re-enters that method.
 */
package app.flow;

public final class PairFlowContinuation extends Id.c_2 {
    public LocalRealmManager first;
    public LocalRealmManager second;
    public int label;
    public final LocalRealmManager this$0;

    public Object result;
    public PairFlowContinuation(LocalRealmManager localRealmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = localRealmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object deleteLocalRealmDatabase = LocalRealmManager.deleteLocalRealmDatabase(this.this$0, this);
        // COROUTINE_SUSPENDED passes through; any other value is wrapped in Cd.o_2.
        if (deleteLocalRealmDatabase == Hd.a_2.COROUTINE_SUSPENDED) {
            return deleteLocalRealmDatabase;
        }
        return new Cd.o_2<>(deleteLocalRealmDatabase);
    }
}
