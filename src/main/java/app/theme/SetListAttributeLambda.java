/*
 * Writes a list into a preference edit session as JSON. create builds a copy that carries the same
 * repository and list, and binds the PreferenceEditor receiver to L$0. invokeSuspend serialises
 * $value with the repository's gson field and stores the text under
 * PreferenceKeys.initialAccountSetupTasksKey.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import prefs.PreferenceEditor;
import prefs.PreferenceKey;

public final class SetListAttributeLambda extends SuspendLambda implements Function2 {
    public final List $value;
    public Object L$0;
    public final UserPreferencesRepository this$0;

    public SetListAttributeLambda(UserPreferencesRepository userPreferencesRepository, List list, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = userPreferencesRepository;
        this.$value = list;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetListAttributeLambda setListAttributeLambda = new SetListAttributeLambda(this.this$0, this.$value, continuation2);
        // invokeSuspend casts L$0 back to PreferenceEditor. An instance that never went through
        // create therefore has a null editor when it tries to write.
        setListAttributeLambda.L$0 = obj;
        return setListAttributeLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetListAttributeLambda) create((PreferenceEditor) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.L$0;
        PreferenceKey firstKey = PreferenceKeys.firstKey;
        // The whole list becomes one string that overwrites any earlier value under the key. An
        // empty list is still passed to toJson and written; the key is not removed.
        preferenceEditor.set(PreferenceKeys.initialAccountSetupTasksKey, this.this$0.gson.toJson(this.$value));
        return Unit.INSTANCE;
    }
}
