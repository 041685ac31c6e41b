/*
 * A two-argument suspend lambda that writes one captured text into MutablePrefs. invoke makes a
 * fresh copy through create, binds the MutablePrefs receiver to it and runs the body at once; the
 * body never suspends and returns Unit.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.prefs.MutablePrefs;
import app.prefs.PrefKey;
import app.result.ResultKt;
import coroutines.SuspendLambda;

/**
 * SuspendLambda que guarda el texto en {@link TokenKeys#invitesToShareKey};
 * un texto nulo se guarda como cadena vacía.
 */
public final class SetTextSuspendLambda extends SuspendLambda implements Function2 {
    public final String $text;
    public Object collector;

    public SetTextSuspendLambda(String str, Continuation2 continuation) {
        this.$text = str;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 continuation) {
        SetTextSuspendLambda setTextSuspendLambda = new SetTextSuspendLambda(this.$text, continuation);
        // Set on the copy so invokeSuspend can read it back as the receiver; a receiver that is
        // not a MutablePrefs makes the cast in invoke throw.
        setTextSuspendLambda.collector = receiver;
        return setTextSuspendLambda;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetTextSuspendLambda) this.create((MutablePrefs) receiver, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any write, so if the outcome makes this throw, nothing is stored.
        ResultKt.throwOnFailure(outcome);
        MutablePrefs prefs = (MutablePrefs) this.collector;
        PrefKey unusedKey = TokenKeys.firstKey;
        String string = this.$text;
        // A null text becomes "", while any non-null text, even an empty one, passes through
        // unchanged, so put never receives null from here.
        if (string == null) {
            string = "";
        }
        prefs.put(TokenKeys.invitesToShareKey, string);
        return Unit.INSTANCE;
    }
}
