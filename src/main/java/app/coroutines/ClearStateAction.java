/*
 * Navigates from a ContactProfileViewModel to the contact profile route built for the captured
 * PublicUserProfile. invoke accepts a CoroutineScope, but create drops it, so only this$0 and
 * $action reach the new instance. Its invokeSuspend performs a single navigation and returns Unit.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import app.model2.PublicUserProfile;
import app.navigation.ContactProfileDestination;
import app.navigation2.NavigationManager;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.ContactProfileViewModel;

public final class ClearStateAction extends SuspendLambda implements Function2 {
    public final ContactProfileViewModel this$0;
    public final PublicUserProfile $action;

    public ClearStateAction(ContactProfileViewModel $receiver, PublicUserProfile $action, Continuation continuation) {
        super(2, continuation);
        this.this$0 = $receiver;
        this.$action = $action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument obj is not stored, because invokeSuspend reads only the view model
        // and the profile.
        return new ClearStateAction(this.this$0, this.$action, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearStateAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows any failure passed in on resume before navigating, so navigation happens only
        // after a successful resume.
        ResultKt.throwOnFailure($result);
        // 14 is the default-argument mask: only the route is passed
        NavigationManager.navigate$default(this.this$0.navigationManager, ContactProfileDestination.buildRoute(this.$action, null), null, false, 14);
        return Unit.INSTANCE;
    }
}
