package app.companydetails

import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

/**
 * The company name step's submit (the job that CompanyDetailsActionReference launches as SubmitCompanyNameLambda): the
 * typed name is kept as the new workspace's name, which the company form step creates the organization under, and the
 * program goes on to the step after the name.
 */
internal suspend fun submitCompanyName(model: CompanyNameViewModel) {
    model.dataStore.setOnboardingWorkspaceName(model.userNameState.value)
    model.goToNextScreen(null)
}
