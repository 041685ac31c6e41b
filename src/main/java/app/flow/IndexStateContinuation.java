/*
 * Resumption frame for RealmManager.deleteRealmWithRetry; first, second and index are not set
 * here. invokeSuspend stores the incoming value, sets bit 31 of label and calls
 * deleteRealmWithRetry(0, this).
 */
package app.flow;

public final class IndexStateContinuation extends Id.c_2 {
    public Object first;
    public Object second;
    public int index;
    public int label;
    public final RealmManager owner;

    public Object result;
    public IndexStateContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.owner = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 keeps the lower bits: label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object deleteRealmWithRetry = this.owner.deleteRealmWithRetry(0, this);
        if (deleteRealmWithRetry == Hd.a_2.COROUTINE_SUSPENDED) {
            return deleteRealmWithRetry;
        }
        return new Cd.o_2<>(deleteRealmWithRetry);
    }
}
