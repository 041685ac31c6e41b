/*
 * Resumption frame for LocalRealmManager.sendRaw. invokeSuspend stores the incoming value, sets
 * bit 31 of label and calls sendRaw(null, false, this), passing COROUTINE_SUSPENDED through and
 * wrapping any other result in Cd.o_2.
 */
package app.flow;

public final class ToggleContinuation extends Id.c_2 {
    public Object result;
    public int label;
    public final LocalRealmManager this$0;

    public ToggleContinuation(LocalRealmManager localRealmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = localRealmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object invokeSuspend = this.this$0.sendRaw(null, false, this);
        if (invokeSuspend == Hd.a_2.COROUTINE_SUSPENDED) {
            return invokeSuspend;
        }
        return new Cd.o_2<>(invokeSuspend);
    }
}
