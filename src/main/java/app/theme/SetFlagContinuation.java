/*
 * Preference-edit block that writes the captured boolean under
 * PreferenceKeys.lastEnteredMyNetworkKey in the preferences object it receives, then returns Unit
 * without suspending. Each invoke builds a new instance through create, which carries the flag
 * over and keeps the preferences object in data.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagContinuation extends SuspendLambda implements Function2 {
    public Object data;
    public final boolean $flag;

    public SetFlagContinuation(boolean $flag, Continuation continuation) {
        super(2, continuation);
        this.$flag = $flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetFlagContinuation instance = new SetFlagContinuation(this.$flag, continuation);
        instance.data = value;
        return instance;
    }

    @Override
    public final Object invoke(Object $preferences, Object $completion) {
        return ((SetFlagContinuation) create((D2.b_2) $preferences, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        // data is set only by create. An instance that never went through create has null data and
        // fails at the e call.
        D2.b_2 $this$edit = (D2.b_2) this.data;
        D2.e_2 firstKey = PreferenceKeys.firstKey;
        $this$edit.e(PreferenceKeys.lastEnteredMyNetworkKey, this.$flag);
        return Unit.INSTANCE;
    }
}
