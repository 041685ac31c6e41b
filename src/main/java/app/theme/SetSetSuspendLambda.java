/*
 * A two-argument suspend lambda that writes one captured Set into MutablePrefs. invoke calls
 * create for a fresh copy that holds the receiver, then runs that copy's body once; the body
 * finishes without suspending and returns Unit.
 */
package app.theme;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.prefs.MutablePrefs;
import app.prefs.PrefKey;
import app.result.ResultKt;
import coroutines.SuspendLambda;

/**
 * SuspendLambda que guarda el conjunto en {@link TokenKeys#importedWhatsAppChatPupIdsKey}.
 */
public final class SetSetSuspendLambda extends SuspendLambda implements Function2 {
    public final Set $values;
    public Object collector;

    public SetSetSuspendLambda(Set set, Continuation2 continuation) {
        this.$values = set;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 continuation) {
        SetSetSuspendLambda setSetSuspendLambda = new SetSetSuspendLambda(this.$values, continuation);
        // Bound on the copy, not on this instance, so each invoke works on its own receiver.
        setSetSuspendLambda.collector = receiver;
        return setSetSuspendLambda;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetSetSuspendLambda) this.create((MutablePrefs) receiver, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the write, so if the outcome makes this throw, the preferences are left
        // unchanged.
        ResultKt.throwOnFailure(outcome);
        MutablePrefs prefs = (MutablePrefs) this.collector;
        PrefKey unusedKey = TokenKeys.firstKey;
        Set set = this.$values;
        // The Set reference reaches put as received, with no null check, unlike the text lambda,
        // which swaps null for an empty string.
        prefs.put(TokenKeys.importedWhatsAppChatPupIdsKey, set);
        return Unit.INSTANCE;
    }
}
