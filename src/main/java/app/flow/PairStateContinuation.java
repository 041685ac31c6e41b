/*
 * Resumption frame for the static RealmManager.deleteRealm, called with this$0, null and this
 * frame. invokeSuspend stores the incoming value and sets bit 31 of label first, then passes
 * COROUTINE_SUSPENDED through or wraps the result in Cd.o_2.
 */
package app.flow;

public final class PairStateContinuation extends Id.c_2 {
    public RealmManager first;
    public RealmManager second;
    public int label;
    public final RealmManager this$0;

    public Object result;
    public PairStateContinuation(RealmManager realmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object $this$reSuspend = RealmManager.deleteRealm(this.this$0, null, this);
        if ($this$reSuspend == Hd.a_2.COROUTINE_SUSPENDED) {
            return $this$reSuspend;
        }
        return new Cd.o_2<>($this$reSuspend);
    }
}
