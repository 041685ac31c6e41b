/*
 * Suspend lambda whose body launches CompanyFormNavigationCoroutine in the captured view model's
 * scope and then finishes; it never suspends itself, and the launched coroutine belongs to the
 * view model scope rather than to the scope this lambda is invoked with.
 */
package app.lambdas.onboarding;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.onboarding.companyForm.CompanyFormNavigationCoroutine;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import scopes.ViewModelScopes;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;

public final class CompanyFormCoroutine extends SuspendLambda implements Function2 {
    /**
     * View model captured at construction and copied by create into every new instance.
     */
    public final CompanyFormViewModel $viewModel;

    public CompanyFormCoroutine(CompanyFormViewModel companyFormViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = companyFormViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CompanyFormCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The scope argument obj is ignored; only the captured view model and the new continuation
        // carry over.
        return new CompanyFormCoroutine(this.$viewModel, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompanyFormViewModel companyFormViewModel = this.$viewModel;
        CoroutineScope viewModelScope = ViewModelScopes.viewModelScope(companyFormViewModel);
        companyFormViewModel.getClass();
        // Context and start arguments are null here, unlike CompanyFormAction, which names
        // Dispatchers.defaultContext.
        ChannelUiHelpers.launchWithDefaults(viewModelScope, null, null, new CompanyFormNavigationCoroutine(companyFormViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
