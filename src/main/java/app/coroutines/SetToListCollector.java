/*
 * Two-argument suspend lambda that passes a Set to d_2.Z0 and returns the result. create stores
 * the set in inputSet on a fresh instance, and invoke casts the arguments and runs the body, which
 * never suspends.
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

// Converts a set into a list.
public final class SetToListCollector extends SuspendLambda implements Function2 {

    public SetToListCollector(int i, Continuation2 c) {
        super(i, c);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        SetToListCollector collector = new SetToListCollector(2, c);
        collector.inputSet = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetToListCollector) create((Set) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        // Unlike NullableSetToList there is no null check here, so the set goes to d_2.Z0 whatever
        // its value.
        java.util.Set inputSet_ = (java.util.Set) this.inputSet;
        return d_2.Z0((Iterable) inputSet_);
    }

    public Object inputSet;
}
