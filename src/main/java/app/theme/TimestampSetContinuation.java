/*
 * Preference-edit block that writes the captured timestamp as a Long under
 * PreferenceKeys.lastClickedMyOrganizationContactsKey, then returns Unit without suspending.
 * create builds a fresh instance with the same timestamp and keeps the preferences object in data,
 * and invoke does this and runs the new instance immediately.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TimestampSetContinuation extends SuspendLambda implements Function2 {
    public Object data;
    public final long $timestamp;

    public TimestampSetContinuation(long $timestamp, Continuation continuation) {
        super(2, continuation);
        this.$timestamp = $timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimestampSetContinuation instance = new TimestampSetContinuation(this.$timestamp, continuation);
        instance.data = value;
        return instance;
    }

    @Override
    public final Object invoke(Object $preferences, Object $completion) {
        return ((TimestampSetContinuation) create((D2.b_2) $preferences, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        D2.b_2 $this$edit = (D2.b_2) this.data;
        D2.e_2 firstKey = PreferenceKeys.firstKey;
        // The timestamp is boxed and written as given, so zero or negative values reach e
        // unchanged.
        $this$edit.e(PreferenceKeys.lastClickedMyOrganizationContactsKey, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
