/*
 * Suspend lambda that saves CompanyOnboardingUsageDetails as JSON in preferences under
 * companyOnboardingUsageDetailsKey, serializing it with the repository's Gson instance. invoke
 * binds the PreferenceEditor through create to a fresh copy and runs it at once; nothing suspends,
 * so the result is Unit.
 */
package app.theme;

import app.coroutine.SuspendSignal;
import app.coroutine.context.Continuation2;
import app.defaults.Results;
import app.prefs.PreferenceEditor;
import app.prefs.PreferenceKey;
import coroutines.BaseSuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.core.CompanyOnboardingUsageDetails;

public final class UsageDetailsSaveLambda extends BaseSuspendLambda implements Function2 {

    public final CompanyOnboardingUsageDetails details;

    public final UserPreferencesRepository repository;

    public Object value;

    public UsageDetailsSaveLambda(final UserPreferencesRepository repository, final CompanyOnboardingUsageDetails details, Continuation2 completion) {
        super(2, completion);

        this.repository = repository;
        this.details = details;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        final UsageDetailsSaveLambda lambda;

        // The copy carries the same repository and details, so every run serializes the same
        // object with the same Gson.
        lambda = new UsageDetailsSaveLambda(repository, details, completion);
        lambda.value = value;

        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((UsageDetailsSaveLambda) create((PreferenceEditor) preferences, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PreferenceEditor preferences;

        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is serialized or written.
        Results.throwIfFailure(result);

        preferences = (PreferenceEditor) value;
        PreferenceKey baseKey = PreferenceKeys.baseKey;

        // Gson.toJson turns a null details into the text "null", so in that case that string is
        // stored rather than the key being removed.
        preferences.set(PreferenceKeys.companyOnboardingUsageDetailsKey, repository.gson.toJson(details));

        return Unit.INSTANCE;
    }
}
