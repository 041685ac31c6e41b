/*
 * Two-argument suspend lambda run against a MutablePreferences. invoke clones it with the
 * preferences as receiver, and the body writes the captured flag under the user-deactivated key,
 * returning Unit without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Stores the user-deactivated flag in the preferences */
public final class BooleanSettingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final boolean enabled;

    public BooleanSettingLambda(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    /**
     * Makes a fresh copy per call holding the same enabled value and the given preferences, so one
     * lambda can serve repeated edits without shared state.
     */
    @Override
    public Continuation create(Object result, Continuation completion) {
        BooleanSettingLambda lambda = new BooleanSettingLambda(enabled, completion);
        lambda.result = result;
        return lambda;
    }

    /**
     * Casts the first argument to MutablePreferences, so any other type fails with
     * ClassCastException, and runs the body at once.
     */
    @Override
    public Object invoke(Object result, Object completion) {
        return ((BooleanSettingLambda) create((MutablePreferences) result, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) this.result;
        prefs.set(PreferenceKeys.INSTANCE.getUserDeactivatedFlagKey(), enabled);
        return Unit.INSTANCE;
    }
}
