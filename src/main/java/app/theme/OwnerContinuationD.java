/*
 * Keeps the state of a suspended SuspendSwitch.runSwitch call. When resumed it saves the result,
 * sets the top bit of label, and re-enters runSwitch with null and itself so execution continues
 * from this object.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.channel2.SuspendSwitch;

public final class OwnerContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendSwitch owner;

    public OwnerContinuationD(SuspendSwitch suspendSwitch, Continuation2 continuation) {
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
