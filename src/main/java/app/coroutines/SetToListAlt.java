/*
 * invoke casts its first argument to Set and goes through create, which stores it on a fresh
 * instance. invokeSuspend then checks the incoming result for failure and returns Z0 applied to
 * that set.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Passes the incoming set to com.bumptech.glide.d_2.Z0.
public final class SetToListAlt extends SuspendLambda implements Function2 {
    public Object set;

    public SetToListAlt(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create always builds with arity 2, matching the two-argument Function2 this class
        // implements.
        SetToListAlt setToListAlt = new SetToListAlt(2, continuation);
        setToListAlt.set = obj;
        return setToListAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetToListAlt) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Set set;
        ResultKt.throwOnFailure(obj);
        set = (Set) this.set;
        // The set goes to Z0 as an Iterable, and Z0's answer is returned unchanged.
        return com.bumptech.glide.d_2.Z0((Iterable) set);
    }
}
