/*
 * Takes a Set through create and returns d_2.Z0 applied to it as an Iterable; the body runs
 * straight through with no suspension point.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import com.bumptech.glide.d_2;
import coroutines.SuspendLambda;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

public final class SetToListCoroutineC extends SuspendLambda implements Function2 {
    /**
     * Set stored per instance; a null stored here reaches d_2.Z0 as null, since the casts in
     * invokeSuspend accept null.
     */
    public Object L$0;

    public SetToListCoroutineC(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SetToListCoroutineC setToListCoroutineC = new SetToListCoroutineC(2, continuation2);
        setToListCoroutineC.L$0 = obj;
        return setToListCoroutineC;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke never reuses this instance: create places only the new argument and continuation
        // into a new one, then that copy runs with Unit.
        return ((SetToListCoroutineC) create((Set) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return d_2.Z0((Iterable) ((Set) this.L$0));
    }
}
