/*
 * Edit step for a preferences store: given a MutablePreferences, it writes the captured boolean
 * under whatsAppChatImportHasUnidentifiedUsersKey. invoke builds a fresh copy through create with
 * the preferences as receiver and runs it. It returns Unit whatever invokeSuspend yields, and the
 * write happens without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetBooleanTokenAction extends SuspendLambda implements Function2 {
    /**
     * Set by create to the MutablePreferences being edited, which invokeSuspend casts back before
     * writing.
     */
    public Object receiver;
    public final /* synthetic */ boolean value;

    public SetBooleanTokenAction(boolean z, Continuation2 continuation) {
        super(2, continuation);
        this.value = z;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each call makes a new instance with the same value, so every edit gets its own receiver
        // and the template instance is never written to.
        SetBooleanTokenAction setBooleanTokenAction = new SetBooleanTokenAction(this.value, continuation);
        setBooleanTokenAction.receiver = obj;
        return setBooleanTokenAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetBooleanTokenAction setBooleanTokenAction = (SetBooleanTokenAction) create((MutablePreferences) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        setBooleanTokenAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the preference is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(PreferenceKeys.whatsAppChatImportHasUnidentifiedUsersKey, this.value);
        return Unit.INSTANCE;
    }
}
