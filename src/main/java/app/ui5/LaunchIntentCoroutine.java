/*
 * Coroutine body that sets a loading state to true and then launches the sign-in Intent through
 * d.l_2. create builds a fresh copy bound to a new continuation, and invoke runs that copy's
 * invokeSuspend with Unit. The first argument is cast to app.jobs.J_2 but is otherwise unused.
 */
package app.ui5;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.signin.IntentHolder;
import app.signin.SsoSignInRequest;

public final class LaunchIntentCoroutine extends Id.j_2 implements Function2 {
    public final d.l_2 launcher;
    public final IntentHolder resultHolder;
    public final H0.l0_2 loadingState;

    public LaunchIntentCoroutine(d.l_2 activityLauncher0, IntentHolder intentHolder0, H0.l0_2 mutableState0, Gd.a_2 continuation00) {
        super(2, continuation00);
        this.launcher = activityLauncher0;
        this.resultHolder = intentHolder0;
        this.loadingState = mutableState0;
    }

    @Override
    public final Gd.a_2 create(Object object0, Gd.a_2 continuation20) {
        return new LaunchIntentCoroutine(this.launcher, this.resultHolder, this.loadingState, continuation20);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        return ((LaunchIntentCoroutine)this.create(((app.jobs.J_2)object0), ((Gd.a_2)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(object0);
        // The flag is set before the launch, so it is already true when launcher.a runs; nothing
        // here sets it back to false.
        this.loadingState.setValue(Boolean.TRUE);
        Intent intent0 = ((SsoSignInRequest)this.resultHolder).intent;
        this.launcher.a(intent0);
        return Unit.INSTANCE;
    }
}
