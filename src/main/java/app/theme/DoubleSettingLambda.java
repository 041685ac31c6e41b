/*
 * Two-argument suspend lambda run against a MutablePreferences. invoke clones it with the
 * preferences as receiver, and the body stores the captured double under the WhatsApp
 * last-known-archive-size key, returning Unit without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Stores the last known archive size in the preferences */
public final class DoubleSettingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final double value;

    public DoubleSettingLambda(double value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    /**
     * Fresh copy per call with the same value and the given preferences, so repeated edits share
     * no state.
     */
    @Override
    public Continuation create(Object result, Continuation completion) {
        DoubleSettingLambda lambda = new DoubleSettingLambda(value, completion);
        lambda.result = result;
        return lambda;
    }

    /**
     * Casts the first argument to MutablePreferences; any other type fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object result, Object completion) {
        return ((DoubleSettingLambda) create((MutablePreferences) result, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) this.result;
        // The primitive is boxed as a Double because set takes an object value.
        prefs.set(PreferenceKeys.INSTANCE.getWhatsAppLastKnownArchiveSizeKey(), new Double(value));
        return Unit.INSTANCE;
    }
}
