/*
 * Resumption frame for RealmSessionManager.restart; the fields first and block are not set here.
 * invokeSuspend stores the incoming value, sets bit 31 of label and returns restart(null, this)
 * unwrapped.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

public final class BlockFlowContinuation extends Id.c_2 {
    public RealmSessionManager first;
    public Function1 block;
    public int label;
    public final RealmSessionManager this$0;

    public Object result;
    public BlockFlowContinuation(RealmSessionManager realmSessionManager, Gd.a_2 continuation2) {
        super(continuation2);
        this.this$0 = realmSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so a label of 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.restart(null, this);
    }
}
