/*
 * Edit step for a preferences store that puts the captured int under
 * whatsAppChatImportCardDismissedTimesKey in the MutablePreferences it receives. invoke makes a
 * new copy through create with those preferences as receiver, runs it at once and returns Unit
 * without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetIntegerTokenAction extends SuspendLambda implements Function2 {
    public Object receiver;
    /**
     * Stored unchanged and boxed before the write. A value of 0 stores 0 and overwrites any
     * previous entry for the key.
     */
    public final /* synthetic */ int value;

    public SetIntegerTokenAction(int i, Continuation2 continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // A new instance per call keeps each edit's receiver separate while reusing the same int.
        SetIntegerTokenAction setIntegerTokenAction = new SetIntegerTokenAction(this.value, continuation);
        setIntegerTokenAction.receiver = obj;
        return setIntegerTokenAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetIntegerTokenAction setIntegerTokenAction = (SetIntegerTokenAction) create((MutablePreferences) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        setIntegerTokenAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure it is rethrown here, so the preferences stay
        // unchanged.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(PreferenceKeys.whatsAppChatImportCardDismissedTimesKey, new Integer(this.value));
        return Unit.INSTANCE;
    }
}
