/*
 * Updates one preference entry from a nullable captured string. A null value removes the entry
 * through PreferenceEditor.remove, and any other value is written with set. create binds the
 * editor to L$0 on a fresh copy, and invokeSuspend makes the single edit.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import prefs.PreferenceEditor;

public final class SetNullableAttributeLambda extends SuspendLambda implements Function2 {
    public final String $value;
    public Object L$0;

    public SetNullableAttributeLambda(String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.$value = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetNullableAttributeLambda setNullableAttributeLambda = new SetNullableAttributeLambda(this.$value, continuation2);
        // The editor must be bound here, since invokeSuspend takes it only from L$0.
        setNullableAttributeLambda.L$0 = obj;
        return setNullableAttributeLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNullableAttributeLambda) create((PreferenceEditor) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result rethrows before the editor is touched.
        ResultKt.throwOnFailure(obj);
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.L$0;
        String str = this.$value;
        // Because null means remove rather than store, one lambda covers both clearing and setting
        // the key. Each run performs exactly one of the two calls.
        if (str == null) {
            preferenceEditor.remove(PreferenceKeys.whatsAppLastKnownChatNameKey);
        } else {
            preferenceEditor.set(PreferenceKeys.whatsAppLastKnownChatNameKey, str);
        }
        return Unit.INSTANCE;
    }
}
