/*
 * Suspend lambda that receives a PreferencesEditor and stores the captured long under
 * PreferenceKeys.lastEnteredAdminScreenKey, returning Unit without suspending.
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

public final class LongWriteLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    /**
     * Captured when the lambda is built and copied into every instance that create makes, so each
     * run writes the same number.
     */
    public final long $value;

    public LongWriteLambda(long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.$value = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LongWriteLambda longWriteLambda = new LongWriteLambda(this.$value, continuation2);
        longWriteLambda.L$0 = obj;
        return longWriteLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LongWriteLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // L$0 must hold a PreferencesEditor, or this cast throws ClassCastException.
        PreferencesEditor preferencesEditor = (PreferencesEditor) this.L$0;
        PreferenceKey<Long> l = PreferenceKeys.lastEnteredMyNetworkKey;
        // The long is boxed before the write, so a captured 5000 is stored as Long 5000 under that
        // key.
        preferencesEditor.set(PreferenceKeys.lastEnteredAdminScreenKey, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
