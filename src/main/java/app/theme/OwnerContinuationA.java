/*
 * Holds the state of a suspended SuspendSwitch.runSwitch call. On resume it stores the result,
 * sets the top bit of label, and calls runSwitch again with null and itself so the call goes on
 * from this object.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.channel2.SuspendSwitch;

public final class OwnerContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendSwitch owner;

    public OwnerContinuationA(SuspendSwitch suspendSwitch, Continuation2 continuation) {
        super(continuation);
        this.owner = suspendSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSwitch(null, this);
    }
}
