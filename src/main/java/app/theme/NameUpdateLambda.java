/*
 * Suspend lambda that writes provider.name() into preferences under whatsAppChatImportStateKey.
 * invoke binds the PreferenceEditor through create to a new instance and runs its body at once,
 * which returns Unit without suspending.
 */
package app.theme;

import app.coroutine.SuspendSignal;
import app.coroutine.context.Continuation2;
import app.defaults.Results;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;
import Vi.UploadState;
import coroutines.BaseSuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NameUpdateLambda extends BaseSuspendLambda implements Function2 {

    /**
     * provider is handed to every copy that create makes; only value, the editor, differs between
     * runs.
     */
    public final UploadState provider;

    public Object value;

    public NameUpdateLambda(final UploadState provider, Continuation2 completion) {
        super(2, completion);

        this.provider = provider;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        final NameUpdateLambda lambda;

        lambda = new NameUpdateLambda(provider, completion);
        lambda.value = value;

        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The editor argument becomes value of the copy, so separate invocations never overwrite
        // each other's editor.
        return ((NameUpdateLambda) create((PreferenceEditor) preferences, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PreferenceEditor preferences;

        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // A failure result is rethrown first, so nothing is written when resumed with an error.
        Results.throwIfFailure(result);

        preferences = (PreferenceEditor) value;
        PreferenceKey baseKey = PreferenceKeys.baseKey;

        preferences.set(PreferenceKeys.whatsAppChatImportStateKey, provider.name());

        return Unit.INSTANCE;
    }
}
