/*
 * Coroutine body that reads the current edit mode from a state holder once. From that value it
 * launches either LoopInfoCollectEffect or LoopInfoCollectFlow on the captured scope, and both
 * receive the shared user load state. create copies the three captured references into a new
 * instance with a fresh continuation, and invoke runs that copy.
 */
package app.ui.loopInfo;

import app.loopInfo.actions.EditMode;

import H0.r1_2;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.channel2.t0_2;

public final class UserLoadCoroutine extends Id.j_2 implements Function2 {
    public final J_2 $scope;
    public final r1_2 $viewModel$delegate;
    public final t0_2 $userLoadState;

    public UserLoadCoroutine(J_2 scope, r1_2 editModeState, t0_2 userLoadState, Gd.a_2 continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$viewModel$delegate = editModeState;
        this.$userLoadState = userLoadState;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        return new UserLoadCoroutine(this.$scope, this.$viewModel$delegate, this.$userLoadState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke works on a new instance from create, so runs started through invoke do not
        // share one instance.
        return ((UserLoadCoroutine) create((J_2) scope, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        float padding = LoopInfoComposablesKt.contentPadding;
        // The edit mode is read once per run, and the branch below reflects this single read.
        EditMode editMode = (EditMode) this.$viewModel$delegate.getValue();
        J_2 scope = this.$scope;
        t0_2 userLoadState = this.$userLoadState;
        // An active edit mode launches a different effect than none
        if (editMode != null) {
            C.t_2.x1(scope, null, null, new LoopInfoCollectEffect(userLoadState, null), 3);
        } else {
            C.t_2.x1(scope, null, null, new LoopInfoCollectFlow(userLoadState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
