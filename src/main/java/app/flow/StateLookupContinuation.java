/*
 * Resumption frame for RealmManager.subscribeToConnectionChanges. invokeSuspend stores the
 * incoming value, sets bit 31 of label and returns that call's result unwrapped.
 */
package app.flow;

public final class StateLookupContinuation extends Id.c_2 {
    public RealmManager first;
    public int label;
    public final RealmManager this$0;

    public Object result;
    public StateLookupContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscribeToConnectionChanges(this);
    }
}
