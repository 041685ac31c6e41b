/*
 * Two-argument suspend lambda that hands a Set to d_2.Z0 and returns its result, or returns null
 * when the set is null. create stores the set on a fresh instance, and invoke runs the body
 * without suspending.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.ResultKt;
import com.bumptech.glide.d_2;
import coroutines.SuspendLambda;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Converts a nullable set into a list; null stays null.
public final class NullableSetToList extends SuspendLambda implements Function2 {

    public Object inputSet;

    public NullableSetToList(int i, Continuation2 c) {
        super(i, c);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        NullableSetToList converter = new NullableSetToList(2, c);
        converter.inputSet = obj;
        return converter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NullableSetToList) create((Set) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        java.util.Set set = (java.util.Set) this.inputSet;
        // Only a non-null set reaches d_2.Z0. An empty set still goes there, so a null result
        // comes only from null input.
        if (set != null) {
            return d_2.Z0((Iterable) set);
        }
        return null;
    }
}
