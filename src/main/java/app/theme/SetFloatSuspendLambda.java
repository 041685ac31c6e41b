/*
 * A two-argument suspend lambda that writes one captured float into MutablePrefs. invoke makes a
 * fresh copy through create, binds the MutablePrefs receiver to it and runs that copy's body at
 * once; the body never suspends and returns Unit.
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
 * SuspendLambda que guarda el valor en {@link TokenKeys#whatsAppLastKnownUploadProgressKey}.
 */
@SuppressWarnings("deprecation")
public final class SetFloatSuspendLambda extends SuspendLambda implements Function2 {
    public final float $value;
    public Object collector;

    public SetFloatSuspendLambda(float f, Continuation2 continuation) {
        this.$value = f;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 continuation) {
        SetFloatSuspendLambda setFloatSuspendLambda = new SetFloatSuspendLambda(this.$value, continuation);
        // Set after construction so the new copy holds the receiver that invokeSuspend later casts
        // to MutablePrefs.
        setFloatSuspendLambda.collector = receiver;
        return setFloatSuspendLambda;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // The receiver must be a MutablePrefs, or this cast throws ClassCastException before
        // anything is written.
        return ((SetFloatSuspendLambda) this.create((MutablePrefs) receiver, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checked before the write, so an outcome that makes this throw leaves the preferences
        // untouched.
        ResultKt.throwOnFailure(outcome);
        MutablePrefs prefs = (MutablePrefs) this.collector;
        PrefKey unusedKey = TokenKeys.firstKey;
        float f = this.$value;
        // The Float constructor used to box the value is deprecated, and the class-level
        // annotation suppresses that warning.
        prefs.put(TokenKeys.whatsAppLastKnownUploadProgressKey, new Float(f));
        return Unit.INSTANCE;
    }
}
