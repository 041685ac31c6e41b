/*
 * Resume frame for the suspending LoopsActivity.login. It keeps the activity, the last result and
 * the step label, and on resume it calls login again with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.app.core.LoopsActivity;

public final class ActivityLoginContinuation extends ContinuationImpl {
    public LoopsActivity activityRef;
    public Object result;
    public int label;
    public final LoopsActivity $activity;

    public ActivityLoginContinuation(LoopsActivity $activity, Continuation continuation) {
        super(continuation);
        this.$activity = $activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label marks this frame as being resumed, not passed in by a new caller.
        this.label |= Integer.MIN_VALUE;
        return LoopsActivity.login(this.$activity, this);
    }
}
