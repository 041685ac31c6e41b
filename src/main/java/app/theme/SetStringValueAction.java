/*
 * Stores a captured string under PreferenceKeys.onboardingCodeOfConductKey, as a suspend block
 * over a MutablePreferences. create moves the value into a fresh instance with the preferences in
 * L$0, and invoke chains create into invokeSuspend. A null value is written as the empty string,
 * so the key always ends up holding a string.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.datastore.MutablePreferences;
import app.datastore.PreferencesKey;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetStringValueAction extends SuspendLambda implements Function2 {

    /**
     * Value to store. It may be null, and each instance made by create carries the same value.
     */
    public final String $value;

    public Object L$0;

    public SetStringValueAction(String value, Continuation2 continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        SetStringValueAction action = new SetStringValueAction($value, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetStringValueAction) create((MutablePreferences) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumption value before anything is written.
        ResultKt.throwOnFailure(object);
        MutablePreferences preferences = (MutablePreferences) L$0;
        PreferencesKey key = PreferenceKeys.onboardingCodeOfConductKey;
        String value = $value;
        // Null becomes "", so a cleared value reads back as empty text rather than as a missing
        // key.
        if (value == null) {
            value = "";
        }
        preferences.set(key, value);
        return Unit.INSTANCE;
    }
}
