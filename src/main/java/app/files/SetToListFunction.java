/*
 * Suspend lambda of two arguments that passes a Set to d_2.Z0 and returns the result without
 * suspending. invoke builds a new instance through create, stores the set in value, and then runs
 * invokeSuspend on that instance with Unit.
 */
package app.files;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.context.Continuation2;
import app.coroutine.CoroutineSingletons;
import coroutines.SuspendLambda;
import lang.ResultKt;
import com.bumptech.glide.d_2;

// Suspend-лямбда: преобразует полученный Set через d_2.Z0.
public final class SetToListFunction extends SuspendLambda implements Function2 {
    public Object value;

    public SetToListFunction(int size, Continuation2 continuation2) {
        super(size, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The 2 given to super is the lambda's arity: the set and the continuation.
        SetToListFunction function = new SetToListFunction(2, continuation2);
        function.value = obj;
        return function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetToListFunction create = (SetToListFunction) create((Set) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        return create.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; otherwise that value is not needed.
        ResultKt.throwOnFailure(obj);
        return d_2.Z0((Iterable) (Set) this.value);
    }
}
