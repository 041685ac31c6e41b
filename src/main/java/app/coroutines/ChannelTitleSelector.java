/*
 * Two-argument suspend lambda that returns the organization field of the PublicUserProfile it
 * receives. create stores the profile in the channel field, and invoke casts the arguments and
 * runs the body, which finishes without suspending.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Selects the organization of a profile.
public final class ChannelTitleSelector extends SuspendLambda implements Function2 {

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        ChannelTitleSelector selector = new ChannelTitleSelector(2, c);
        selector.channel = obj;
        return selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelTitleSelector) create((app.model2.PublicUserProfile) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        // A value of any other type in channel fails here with ClassCastException.
        return ((PublicUserProfile) this.channel).organization;
    }

    public Object channel;

    public ChannelTitleSelector(int i, Continuation2 c) {
        super(i, c);
    }
}
