/*
 * Suspend lambda that receives a PreferencesEditor and writes the string from the captured
 * WorkspaceEntryMode's name() under PreferenceKeys.onboardingStepsKey, returning Unit without
 * suspending.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.datastore.PreferenceKey;
import app.datastore.PreferencesEditor;
import app.onboarding3.WorkspaceEntryMode;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NameWriteLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    /**
     * Captured once and passed into each instance created by create, so repeated runs store the
     * same name.
     */
    public final WorkspaceEntryMode $entryMode;

    public NameWriteLambda(WorkspaceEntryMode workspaceEntryMode, Continuation2 continuation2) {
        super(2, continuation2);
        this.$entryMode = workspaceEntryMode;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The editor given as the first argument goes into L$0 of a fresh instance, leaving this
        // lambda object unchanged between calls.
        NameWriteLambda nameWriteLambda = new NameWriteLambda(this.$entryMode, continuation2);
        nameWriteLambda.L$0 = obj;
        return nameWriteLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NameWriteLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PreferencesEditor preferencesEditor = (PreferencesEditor) this.L$0;
        PreferenceKey<Long> l = PreferenceKeys.lastEnteredMyNetworkKey;
        // A null $entryMode throws NullPointerException here, before anything is written, and the
        // stored value is a String, not the mode object itself.
        preferencesEditor.set(PreferenceKeys.onboardingStepsKey, this.$entryMode.name());
        return Unit.INSTANCE;
    }
}
