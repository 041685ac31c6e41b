/*
 * Suspend lambda run against MyNetworkViewModel: it reads the current organization, restarts the
 * view model's refresh job, then navigates to the invite bottom sheet for that organization. Any
 * Throwable from these steps is captured as a failure result and logged, never rethrown, and the
 * lambda always returns Unit. When the organization is null, nothing is cancelled, relaunched or
 * navigated.
 */
package app.network3;

import Cd.o_2;
import Cd.q_2;

import app.ui.ChannelUiHelpers;

import app.navigation.InviteBottomSheetRoute;

import app.navigation2.NavigationManager;

import app.auth.NoOpOnboardingCallbacks;

import app.model2.OrganizationInfo;

import app.jobs.H0_2;
import app.jobs.J_2;
import app.jobs.X_2;

import logging2.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel;

public final class InviteBottomSheetNavigator extends Id.j_2 implements Function2 {
    public Object L$0;
    public final MyNetworkViewModel this$0;

    public InviteBottomSheetNavigator(MyNetworkViewModel myNetworkViewModel, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = myNetworkViewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        InviteBottomSheetNavigator inviteBottomSheetNavigator = new InviteBottomSheetNavigator(this.this$0, continuation);
        inviteBottomSheetNavigator.L$0 = obj;
        return inviteBottomSheetNavigator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InviteBottomSheetNavigator) create((J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        q_2.b(obj);
        J_2 coroutineScope = (J_2) this.L$0;
        MyNetworkViewModel myNetworkViewModel = this.this$0;
        Object objCreateFailure;
        try {
            o_2.a_2 companion = o_2.b;
            // The organization is read once from the profile state; a null value aborts before any
            // side effect.
            OrganizationInfo organizationInfo = (OrganizationInfo) myNetworkViewModel.profileStatus.stateFlow.getValue();
            if (organizationInfo == null) {
                throw new IllegalStateException("Organization is null");
            }
            // The previous job in uiState is cancelled before a new MyNetworkRefreshSuspend is
            // launched on the view model scope, so the old job is not left running beside the new
            // one.
            H0_2 job = myNetworkViewModel.uiState;
            if (job != null) {
                job.cancel(null);
            }
            J_2 viewModelScope = bg.b_2.L(myNetworkViewModel);
            ((NoOpOnboardingCallbacks) myNetworkViewModel.dispatcherProvider).getClass();
            myNetworkViewModel.uiState = ChannelUiHelpers.launchWithDefaults(viewModelScope, X_2.a, null, new MyNetworkRefreshSuspend(myNetworkViewModel, null), 2);
            NavigationManager navigator = myNetworkViewModel.navigator;
            InviteBottomSheetRoute inviteBottomSheetRoute = InviteBottomSheetRoute.INSTANCE;
            // Navigation runs after the refresh was launched. If building the route or navigating
            // throws, the new refresh job keeps running and the error is only logged.
            NavigationManager.navigate$default(navigator, InviteBottomSheetRoute.buildRoute(organizationInfo, null), null, false, 14);
            objCreateFailure = Unit.INSTANCE;
        } catch (Throwable th) {
            o_2.a_2 companion2 = o_2.b;
            objCreateFailure = q_2.a(th);
        }
        // Only a failure result yields a Throwable here; on success nothing is logged.
        Throwable thExceptionOrNull = o_2.a(objCreateFailure);
        if (thExceptionOrNull != null) {
            AppLogger.INSTANCE.error("failed to navigate to invite bottom sheet", thExceptionOrNull);
        }
        return Unit.INSTANCE;
    }
}
