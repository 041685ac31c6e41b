/*
 * Suspend lambda that receives a PreferencesEditor and stores the captured long under
 * PreferenceKeys.lastEnteredMyNetworkKey, finishing with Unit and never suspending.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.datastore.PreferenceKey;
import app.datastore.PreferencesEditor;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongWriteLambdaAlt extends SuspendLambda implements Function2 {
    public Object L$0;
    /**
     * Fixed at construction and passed on by create, so every instance made from this lambda
     * writes the same value.
     */
    public final long $value;

    public LongWriteLambdaAlt(long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.$value = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LongWriteLambdaAlt longWriteLambdaAlt = new LongWriteLambdaAlt(this.$value, continuation2);
        longWriteLambdaAlt.L$0 = obj;
        return longWriteLambdaAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LongWriteLambdaAlt) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The editor arrives as the first lambda argument through create, and a wrong type fails
        // this cast with ClassCastException.
        PreferencesEditor preferencesEditor = (PreferencesEditor) this.L$0;
        PreferenceKey<Long> l = PreferenceKeys.lastEnteredMyNetworkKey;
        // The value is boxed as a Long, so a captured 0 is written as Long 0 rather than skipped.
        preferencesEditor.set(PreferenceKeys.lastEnteredMyNetworkKey, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
