/*
 * Saves the onboarding company form data as JSON text under
 * PreferenceKeys.onboardingCompanyFormResultsKey, using the repository's Gson instance. create
 * carries both the data and the repository into a new instance with the preferences in L$0, and
 * invoke runs create and then invokeSuspend. A null form is written as the empty string, so the
 * key always receives a string and is never removed.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import app.datastore.MutablePreferences;
import app.datastore.PreferencesKey;
import app.result.ResultKt;
import app.coroutine.CoroutineSingletons;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.network.FormEndpoint;

public final class FormDataLabelAction extends SuspendLambda implements Function2 {

    /**
     * Form to serialize. It may be null, in which case an empty string is stored.
     */
    public final FormEndpoint.FormData $data;

    public Object L$0;

    /**
     * Repository whose gson field performs the conversion. It is carried into each instance that
     * create builds.
     */
    public final UserPreferencesRepository this$0;

    public FormDataLabelAction(FormEndpoint.FormData data, UserPreferencesRepository $receiver, Continuation2 continuation) {
        super(2, continuation);
        this.$data = data;
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        FormDataLabelAction action = new FormDataLabelAction($data, this$0, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FormDataLabelAction) create((MutablePreferences) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resumption value is rethrown before anything is written.
        ResultKt.throwOnFailure(object);
        MutablePreferences preferences = (MutablePreferences) L$0;
        PreferencesKey key = PreferenceKeys.onboardingCompanyFormResultsKey;
        FormEndpoint.FormData data = this.$data;
        String json;
        // toJson is called only for a non-null form. For example, a null form stores "", while a
        // filled form stores its JSON text.
        if (data != null) {
            json = this.this$0.gson.toJson(data);
        } else {
            json = null;
        }
        if (json == null) {
            // Also catches a null coming back from toJson, so set always gets a non-null string.
            json = "";
        }
        preferences.set(key, json);
        return Unit.INSTANCE;
    }
}
