/*
 * Two-argument suspend lambda bound to a LoopsActivityViewModel. invoke builds a fresh instance
 * through create, carrying over the same view model, and then runs its body with Unit. The body
 * rethrows a failed incoming result before touching the view model, and it finishes without
 * suspending.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Calls navigateToGoodbye on the view model.
public final class ActivityRefresh extends SuspendLambda implements Function2 {
    public final LoopsActivityViewModel viewModel;

    public ActivityRefresh(LoopsActivityViewModel loopsActivityViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loopsActivityViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed in is not kept; only the view model and the new continuation reach the
        // copy.
        return new ActivityRefresh(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivityRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.navigateToGoodbye();
        return Unit.INSTANCE;
    }
}
