/*
 * Suspend lambda that starts SelectCompanyLogoStep in the CompanyLogoViewModel's own scope and
 * returns Unit straight away; the step is launched, not awaited, so its work belongs to the view
 * model scope, not to the caller's.
 */
package app.lambdas.onboarding;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.onboarding.companyForm.SelectCompanyLogoStep;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import scopes.ViewModelScopes;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel;

public final class CompanyLogoCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set only through the constructor; create reuses it for each fresh instance.
     */
    public final CompanyLogoViewModel $viewModel;

    public CompanyLogoCoroutine(CompanyLogoViewModel companyLogoViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = companyLogoViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope for the cast, even though create then
        // discards it.
        return ((CompanyLogoCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new CompanyLogoCoroutine(this.$viewModel, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompanyLogoViewModel companyLogoViewModel = this.$viewModel;
        CoroutineScope viewModelScope = ViewModelScopes.viewModelScope(companyLogoViewModel);
        companyLogoViewModel.getClass();
        // Null context and start arguments are passed, so no dispatcher is named here.
        ChannelUiHelpers.launchWithDefaults(viewModelScope, null, null, new SelectCompanyLogoStep(companyLogoViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
