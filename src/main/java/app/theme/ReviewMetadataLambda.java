/*
 * Suspend lambda run against MutablePreferences that turns the captured review metadata into JSON
 * with owner's gson. It writes the JSON under PreferenceKeys.appReviewsMetadataKey and returns
 * Unit without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ws.loops.app.provider.InAppReviewsProvider$Metadata;

/* Stores the serialized review metadata in the preferences */
public final class ReviewMetadataLambda extends SuspendLambda implements Function2 {
    public Object preferences;
    public final UserPreferencesRepository owner;
    public final InAppReviewsProvider$Metadata metadata;

    public ReviewMetadataLambda(UserPreferencesRepository owner, InAppReviewsProvider$Metadata metadata, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.metadata = metadata;
    }

    /**
     * Each call gets a copy carrying the same owner and metadata plus the given preferences.
     */
    @Override
    public Continuation create(Object preferences, Continuation completion) {
        ReviewMetadataLambda lambda = new ReviewMetadataLambda(owner, metadata, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    /**
     * Casts the first argument to MutablePreferences; any other type fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object preferences, Object completion) {
        return ((ReviewMetadataLambda) create((MutablePreferences) preferences, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) preferences;
        // Serialization happens when the body runs, after the failure check, so the JSON reflects
        // metadata's state at that moment.
        prefs.set(PreferenceKeys.appReviewsMetadataKey, owner.gson.toJson(metadata));
        return Unit.INSTANCE;
    }
}
