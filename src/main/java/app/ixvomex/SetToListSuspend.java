/*
 * Works the same way as ChannelSetToListSuspend: invoke creates a new instance that holds the
 * given Set, and invokeSuspend returns d_2.Z0 applied to it without suspending.
 */
package app.ixvomex;

import result.ResultKt;

import java.util.Set;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.d_2;

public final class SetToListSuspend extends SuspendLambda implements Function2 {
    /**
     * The Set stored by create and cast back in invokeSuspend.
     */
    public Object L$0;

    public SetToListSuspend(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetToListSuspend setToListSuspend = (SetToListSuspend) create((Set) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        return setToListSuspend.invokeSuspend(unit);
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Always built with arity 2, whatever the arity of the instance create is called on; each
        // invoke therefore gets its own instance and its own L$0.
        SetToListSuspend setToListSuspend = new SetToListSuspend(2, continuation2);
        setToListSuspend.L$0 = obj;
        return setToListSuspend;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        return d_2.Z0((Set) this.L$0);
    }
}
