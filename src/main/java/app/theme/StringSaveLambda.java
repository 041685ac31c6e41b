/*
 * Suspend lambda that writes or clears the WhatsApp chat import worker tag in a PreferenceEditor.
 * invoke makes a copy bound to the editor through create and runs it at once, and the body returns
 * Unit without suspending.
 */
package app.theme;

import app.coroutine.SuspendSignal;
import app.coroutine.context.Continuation2;
import app.defaults.Results;
import app.prefs.PreferenceEditor;
import coroutines.BaseSuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringSaveLambda extends BaseSuspendLambda implements Function2 {

    public Object value;

    public final String text;

    public StringSaveLambda(final String text, Continuation2 completion) {
        super(2, completion);

        this.text = text;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        final StringSaveLambda lambda;

        lambda = new StringSaveLambda(text, completion);
        // The copy keeps the same text; only the editor in value is new for each run.
        lambda.value = value;

        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((StringSaveLambda) create((PreferenceEditor) preferences, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PreferenceEditor preferences;

        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the editor is touched.
        Results.throwIfFailure(result);

        preferences = (PreferenceEditor) value;

        // A null text removes the key instead of storing anything, so passing null clears any
        // previously saved tag, while any non-null string is stored as given.
        if (text == null) {
            preferences.remove(PreferenceKeys.whatsAppChatImportWorkerTagKey);
        } else {
            preferences.set(PreferenceKeys.whatsAppChatImportWorkerTagKey, text);
        }

        return Unit.INSTANCE;
    }
}
