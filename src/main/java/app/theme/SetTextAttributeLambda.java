/*
 * Writes a captured string under a fixed PreferenceKeys entry during a preference edit. create
 * binds the PreferenceEditor receiver to L$0 on a fresh copy holding the same $text, and
 * invokeSuspend makes one set call.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import prefs.PreferenceEditor;
import prefs.PreferenceKey;

public final class SetTextAttributeLambda extends SuspendLambda implements Function2 {
    public final String $text;
    public Object L$0;

    public SetTextAttributeLambda(String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.$text = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetTextAttributeLambda setTextAttributeLambda = new SetTextAttributeLambda(this.$text, continuation2);
        // invokeSuspend reads the editor only from L$0, so this binding must happen before it
        // runs.
        setTextAttributeLambda.L$0 = obj;
        return setTextAttributeLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTextAttributeLambda) create((PreferenceEditor) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, and no write happens.
        ResultKt.throwOnFailure(obj);
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.L$0;
        PreferenceKey firstKey = PreferenceKeys.firstKey;
        // A null $text is stored as "" instead of being removed, so after this runs the key always
        // holds a string.
        preferenceEditor.set(PreferenceKeys.firebaseUidKey, this.$text == null ? "" : this.$text);
        return Unit.INSTANCE;
    }
}
