/*
 * Resumption frame for LocalRealmManager.awaitState. invokeSuspend stores the incoming value, sets
 * bit 31 of label and calls awaitState(false, this); the field first is not used here.
 */
package app.flow;

public final class FlowCollectContinuation extends Id.c_2 {
    public LocalRealmManager first;
    public int label;
    public final LocalRealmManager this$0;

    public Object result;
    public FlowCollectContinuation(LocalRealmManager localRealmManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = localRealmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object awaitState = this.this$0.awaitState(false, this);
        if (awaitState == Hd.a_2.COROUTINE_SUSPENDED) {
            return awaitState;
        }
        // Only a non-suspended result is wrapped in Cd.o_2.
        return new Cd.o_2<>(awaitState);
    }
}
