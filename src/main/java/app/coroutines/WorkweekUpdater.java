/*
 * Copies the workweek of each PrivateUserProfile it receives into the savedStateHandle of the
 * WorkingHoursViewModel under the key workweek. invoke passes the profile to create, which makes a
 * new instance holding it and the same view model. invokeSuspend then writes the value and returns
 * Unit.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.PrivateUserProfile;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.WorkingHoursViewModel;

public final class WorkweekUpdater extends SuspendLambda implements Function2 {
    /**
     * Holds the PrivateUserProfile passed to create; invokeSuspend reads its workweek field.
     */
    public Object workingHours;
    public final WorkingHoursViewModel this$0;

    public WorkweekUpdater(WorkingHoursViewModel workingHoursViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = workingHoursViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WorkweekUpdater updater = new WorkweekUpdater(this.this$0, continuation);
        updater.workingHours = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WorkweekUpdater) create((PrivateUserProfile) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in on resume is rethrown here, so nothing is written to the saved state
        // in that case.
        ResultKt.throwOnFailure($result);
        PrivateUserProfile it = (PrivateUserProfile) this.workingHours;
        // Set takes the key first and the value second. A null profile stores null, which replaces
        // any earlier workweek.
        this.this$0.savedStateHandle.set("workweek", it != null ? it.workweek : null);
        return Unit.INSTANCE;
    }
}
