/*
 * Adds one string to the set of strings stored under PreferenceKeys.newlyCreatedChannelIdsKey, run
 * as a suspend block against a MutablePreferences. create builds a fresh instance with the same
 * captured value and stores the preferences in L$0, and invoke chains create into invokeSuspend.
 * invokeSuspend then reads the set, copies it, adds the value and writes the copy back, and it
 * never returns the suspension marker.
 */
package app.theme;

import java.util.Set;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.datastore.MutablePreferences;
import app.datastore.PreferencesKey;
import app.result.ResultKt;
import app.util.collections.CollectionUtils4;
import app.util.collections.EmptySet;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddToSetAction extends SuspendLambda implements Function2 {

    /**
     * String to add. It is captured at construction and carried into every instance that create
     * makes.
     */
    public final String $value;

    /**
     * MutablePreferences receiver. create sets it, and invokeSuspend needs it, so a bare instance
     * must not run invokeSuspend directly.
     */
    public Object L$0;

    public AddToSetAction(String value, Continuation2 continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        AddToSetAction action = new AddToSetAction($value, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddToSetAction) create((MutablePreferences) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption value carries a failure, before any preference is touched.
        ResultKt.throwOnFailure(object);
        MutablePreferences preferences = (MutablePreferences) L$0;
        PreferencesKey key = PreferenceKeys.newlyCreatedChannelIdsKey;
        Set current = (Set) preferences.get(key);
        // A missing entry counts as an empty set, so the first call stores a one-element set.
        if (current == null) {
            current = EmptySet.INSTANCE;
        }
        Set updated = CollectionUtils4.toMutableSet(current);
        // Set semantics make a duplicate a no-op: {a, b} plus a stays {a, b}, and it is still
        // written back.
        updated.add($value);
        Unit unit = Unit.INSTANCE;
        // The updated set replaces the stored entry under the same key, so the write is what
        // persists the addition.
        preferences.set(key, updated);
        return Unit.INSTANCE;
    }
}
