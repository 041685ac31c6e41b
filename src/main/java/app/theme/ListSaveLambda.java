/*
 * Suspend lambda, run against a PreferenceEditor, that stores a fixed list under the
 * push-notification excluded-messages key. invoke makes a fresh copy bound to the editor through
 * create and runs it at once. The body finishes without suspending and returns Unit.
 */
package app.theme;

import app.coroutine.SuspendSignal;
import app.coroutine.context.Continuation2;
import app.defaults.Results;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;
import app.util.collections.CollectionUtils4;
import coroutines.BaseSuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListSaveLambda extends BaseSuspendLambda implements Function2 {

    /**
     * Receives the PreferenceEditor through create. Each invocation works on its own new instance,
     * so one call's editor never replaces another's.
     */
    public Object value;

    public final List items;

    public ListSaveLambda(final List items, Continuation2 completion) {
        super(2, completion);

        this.items = items;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        final ListSaveLambda lambda;

        lambda = new ListSaveLambda(items, completion);
        lambda.value = value;

        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The editor becomes value of the new copy, and invokeSuspend is started with Unit as the
        // incoming result.
        return ((ListSaveLambda) create((PreferenceEditor) preferences, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PreferenceEditor preferences;

        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any preference is written.
        Results.throwIfFailure(result);

        preferences = (PreferenceEditor) value;
        PreferenceKey baseKey = PreferenceKeys.baseKey;

        // items is passed through CollectionUtils4.toArrayList, and the result is what the editor
        // stores.
        preferences.set(PreferenceKeys.pushNotificationExcludedMessagesKey, CollectionUtils4.toArrayList(items));

        return Unit.INSTANCE;
    }
}
