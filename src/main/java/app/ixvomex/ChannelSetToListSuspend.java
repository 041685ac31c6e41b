/*
 * Adapts a suspend lambda that takes a Set into the two-argument function form. invoke builds a
 * fresh instance through create, which stores the set, and then runs invokeSuspend, which returns
 * d_2.Z0 applied to that set in one step without suspending.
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

public final class ChannelSetToListSuspend extends SuspendLambda implements Function2 {
    /**
     * The Set handed to create, cast back in invokeSuspend.
     */
    public Object L$0;

    public ChannelSetToListSuspend(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChannelSetToListSuspend channelSetToListSuspend = (ChannelSetToListSuspend) create((Set) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // Each call runs on a new instance, so a second invoke never overwrites the L$0 of an
        // earlier one.
        return channelSetToListSuspend.invokeSuspend(unit);
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ChannelSetToListSuspend channelSetToListSuspend = new ChannelSetToListSuspend(2, continuation2);
        channelSetToListSuspend.L$0 = obj;
        return channelSetToListSuspend;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        return d_2.Z0((Set) this.L$0);
    }
}
