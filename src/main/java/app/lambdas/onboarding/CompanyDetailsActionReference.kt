/*
 * Adapts five no-argument actions of the two company details screens to a plain () -> Unit. The
 * integer variant picks the action: 0 is next, 1 is back and 2 is send logs on
 * CompanyLogoViewModel, 3 is next and 4 is send logs on CompanyNameViewModel. The companion maps
 * the variant to the owner class, name and descriptor passed to the superclass constructor. invoke
 * hands each call to invokeTarget, which casts receiver to the owning view model.
 */
package app.lambdas.onboarding

import app.analytics.AnalyticsEvent
import app.base.BaseViewModel
import app.companydetails.SubmitCompanyLogoLambda
import app.companydetails.SubmitCompanyNameLambda
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

/** Bound reference to a no-argument action of the company logo or company name view model, chosen by [variant]. */
class CompanyDetailsActionReference(
    viewModel: BaseViewModel,
    val variant: Int,
) : kotlin.jvm.internal.n_2(0, viewModel, ownerOf(variant), nameOf(variant), signatureOf(variant), 0), () -> Unit {

    /**
     * The two next actions do their work here, while back and send logs only forward to the view
     * model's own method.
     */
    fun invokeTarget() {
        when (variant) {
            0 -> {
                val viewModel = receiver as CompanyLogoViewModel
                val loading = viewModel.isLoading
                // Retries k(current, true) on isLoading until it returns true, and only then hands
                // the submit lambda on, so this step always comes before the logo submission.
                do {
                    val current = loading.value
                } while (!loading.k(current, true))
                C.t_2.x1(
                    bg.b_2.L(viewModel),
                    app.jobs.X_2.c,
                    null,
                    SubmitCompanyLogoLambda(viewModel, null),
                    2,
                )
            }
            1 -> (receiver as CompanyLogoViewModel).onBackPress()
            2 -> (receiver as CompanyLogoViewModel).onSendLogsAction()
            3 -> {
                val viewModel = receiver as CompanyNameViewModel
                // The click is tracked before validation, so rejected clicks are counted as well.
                val event = AnalyticsEvent.OnboardingCompanyNameNextClicked
                val analytics = viewModel.analytics
                analytics.trackEvent(event, null)
                // isBlank treats whitespace as empty, so a name of three spaces shows the error
                // dialog and never reaches submission.
                if ((viewModel.companyNameField.text.value as CharSequence).isBlank()) {
                    val message = viewModel.context.getString(R.string.error_company_name_empty)
                    analytics.trackError(AnalyticsEvent.OnboardingCompanyNameError, message)
                    BaseViewModel.showErrorDialog(
                        viewModel,
                        viewModel.stringResource(R.string.lbl_company_name_cant_be_empty),
                        message,
                    )
                } else {
                    // Same retry as variant 0, except that isLoading is read afresh on each pass.
                    do {
                        val loading = viewModel.isLoading
                        val current = loading.value
                    } while (!loading.k(current, true))
                    C.t_2.x1(
                        bg.b_2.L(viewModel),
                        app.jobs.X_2.a,
                        null,
                        SubmitCompanyNameLambda(viewModel, null),
                        2,
                    )
                }
            }
            else -> (receiver as CompanyNameViewModel).onSendLogsAction()
        }
    }

    override fun invoke() {
        invokeTarget()
    }

    private companion object {
        /**
         * These helpers run before the instance exists, so they depend on variant alone; 3 and 4
         * map to CompanyNameViewModel and every other value maps to CompanyLogoViewModel.
         */
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            3, 4 -> CompanyNameViewModel::class.java
            else -> CompanyLogoViewModel::class.java
        }

        fun nameOf(variant: Int): String = when (variant) {
            1 -> "onBackPress"
            2, 4 -> "onSendLogsAction"
            else -> "onNextClicked"
        }

        fun signatureOf(variant: Int): String = when (variant) {
            1 -> "onBackPress()V"
            2, 4 -> "onSendLogsAction()V"
            else -> "onNextClicked()V"
        }
    }
}
