/*
 * Resumption frame for the static RealmSessionManager.runLocked, with unused slots for a value and
 * a uf.d_2 lock. invokeSuspend stores the incoming value, sets bit 31 of label and returns
 * runLocked(this$0, null, this) directly.
 */
package app.flow;

public final class ResultFlowContinuation extends Id.c_2 {
    public RealmSessionManager first;
    public Object value;
    public int label;
    public uf.d_2 lock;
    public final RealmSessionManager this$0;

    public Object result;
    public ResultFlowContinuation(RealmSessionManager realmSessionManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = realmSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RealmSessionManager.runLocked(this.this$0, null, this);
    }
}
