/*
 * Stores the captured $name string under a fixed PreferenceKeys entry during a preference edit.
 * create makes a copy that holds the same name and puts the PreferenceEditor receiver in L$0, and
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

public final class SetNameLambda extends SuspendLambda implements Function2 {
    public final String $name;
    public Object L$0;

    public SetNameLambda(String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.$name = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetNameLambda setNameLambda = new SetNameLambda(this.$name, continuation2);
        // The receiver must be bound here, because invokeSuspend reads the editor only from L$0.
        setNameLambda.L$0 = obj;
        return setNameLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNameLambda) create((PreferenceEditor) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before the write.
        ResultKt.throwOnFailure(obj);
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.L$0;
        PreferenceKey firstKey = PreferenceKeys.firstKey;
        // $name is written as given, with no null branch, and replaces any earlier entry under
        // that key.
        preferenceEditor.set(PreferenceKeys.whatsAppChatProcessingIdKey, this.$name);
        return Unit.INSTANCE;
    }
}
