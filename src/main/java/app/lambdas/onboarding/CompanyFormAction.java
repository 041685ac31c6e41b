/*
 * Zero-argument callback bound to a CompanyFormViewModel: variant 0 steps back through
 * onPreviousClicked, any other variant launches CompletionAction in the view model's scope.
 */
package app.lambdas.onboarding;

import app.jobs.CoroutineScope;
import app.jobs.Dispatchers;
import app.onboarding.companyForm.CompletionAction;
import app.ui.ChannelUiHelpers;
import dispatchers.ViewModelDispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import scopes.ViewModelScopes;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;

public final class CompanyFormAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final CompanyFormViewModel viewModel;

    public CompanyFormAction(CompanyFormViewModel companyFormViewModel, int i) {
        this.variant = i;
        this.viewModel = companyFormViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Runs directly in invoke and returns Unit once onPreviousClicked returns.
            case 0:
                this.viewModel.onPreviousClicked();
                return Unit.INSTANCE;
            // Every variant other than 0, negative ones too, lands here; CompletionAction is
            // launched on Dispatchers.defaultContext and not awaited, so invoke returns Unit
            // without waiting for it.
            default:
                CompanyFormViewModel companyFormViewModel = this.viewModel;
                CoroutineScope viewModelScope = ViewModelScopes.viewModelScope(companyFormViewModel);
                ViewModelDispatchers viewModelDispatchers = (ViewModelDispatchers) companyFormViewModel.dispatchers;
                viewModelDispatchers.getClass();
                ChannelUiHelpers.launchWithDefaults(viewModelScope, Dispatchers.defaultContext, null, new CompletionAction(companyFormViewModel, null), 2);
                return Unit.INSTANCE;
        }
    }
}
