/*
 * Holds a suspended SuspendSwitch.emit call. On resume it saves the incoming value in result and
 * re-enters emit on owner with itself as continuation.
 */
package app.theme;

import app.channel2.SuspendSwitch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for SuspendSwitch.emit */
public final class PageLoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SuspendSwitch owner;

    public PageLoadContinuation(SuspendSwitch owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state marks a resumption, per the Kotlin convention.
        state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
