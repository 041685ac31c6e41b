/*
 * Suspend lambda that launches SelectCompanyNameStep in the CompanyNameViewModel's scope and
 * completes with Unit without waiting; the launched step is tied to the view model scope rather
 * than to the scope passed to invoke.
 */
package app.lambdas.onboarding;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.onboarding.companyForm.SelectCompanyNameStep;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import scopes.ViewModelScopes;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel;

public final class CompanyNameCoroutine extends SuspendLambda implements Function2 {
    /**
     * The only captured state; create copies it into each new instance alongside the new
     * continuation.
     */
    public final CompanyNameViewModel $viewModel;

    public CompanyNameCoroutine(CompanyNameViewModel companyNameViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = companyNameViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs each time, and the CoroutineScope argument is checked by the cast
        // but never stored.
        return ((CompanyNameCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new CompanyNameCoroutine(this.$viewModel, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompanyNameViewModel companyNameViewModel = this.$viewModel;
        CoroutineScope viewModelScope = ViewModelScopes.viewModelScope(companyNameViewModel);
        companyNameViewModel.getClass();
        // No context or start value is given, unlike CompanyFormAction's default-dispatcher
        // launch.
        ChannelUiHelpers.launchWithDefaults(viewModelScope, null, null, new SelectCompanyNameStep(companyNameViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
