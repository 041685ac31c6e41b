/*
 * Adapts three one-argument view model actions to (Any?) -> Unit. Variant 0 handles a pager page
 * change and 1 a picked logo on CompanyLogoViewModel, and 2 handles a company name edit on
 * CompanyNameViewModel. The companion derives owner, name and descriptor for the superclass
 * constructor from variant alone.
 */
package app.lambdas.onboarding

import android.net.Uri
import app.analytics.AnalyticsEvent
import app.base.BaseViewModel
import app.navigation.ImageCropperRoute
import app.navigation.args.CropMode
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel

/** Bound reference to a one-argument action of the company logo or company name view model, chosen by [variant]. */
class CompanyDetailsValueReference(
    viewModel: BaseViewModel,
    val variant: Int,
) : kotlin.jvm.internal.n_2(1, viewModel, ownerOf(variant), nameOf(variant), signatureOf(variant), 0), (Any?) -> Unit {

    override fun invoke(arg1: Any?) {
        when (variant) {
            0 -> {
                val page = (arg1 as Number).toInt()
                val viewModel = receiver as CompanyLogoViewModel
                val currentPage = viewModel.currentPage
                // Only a real change of page is acted on: with currentPage at 2, a call with 2
                // does nothing, while a call with 3 stores 3 through l and tracks one swipe event.
                if (page != (currentPage.value as Number).toInt()) {
                    currentPage.l(page)
                    viewModel.analytics.trackEvent(AnalyticsEvent.OnboardingCompanyLogoSuggestedPictureSwipe, null)
                }
            }
            1 -> {
                val uri = arg1 as Uri?
                val viewModel = receiver as CompanyLogoViewModel
                // A null uri is ignored, so nothing is tracked and no navigation happens.
                if (uri != null) {
                    viewModel.analytics.trackEvent(AnalyticsEvent.OnboardingCompanyLogoPicked, null)
                    // The picked uri goes to the cropper route as a string, with square crop mode.
                    val route = ImageCropperRoute.buildRoute(uri.toString(), CropMode.SQUARE)
                    viewModel.navigator.navigate(route)
                }
            }
            else -> {
                // The cast throws for a null or non-String argument; a valid name is saved under
                // the key company_name.
                val companyName = arg1 as String
                (receiver as CompanyNameViewModel).formData.save(companyName, "company_name")
            }
        }
    }

    private companion object {
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            2 -> CompanyNameViewModel::class.java
            else -> CompanyLogoViewModel::class.java
        }

        fun nameOf(variant: Int): String = when (variant) {
            1 -> "onNewCompanyLogoPicked"
            2 -> "onCompanyNameChanged"
            else -> "onPageChanged"
        }

        fun signatureOf(variant: Int): String = when (variant) {
            1 -> "onNewCompanyLogoPicked(Landroid/net/Uri;)V"
            2 -> "onCompanyNameChanged(Ljava/lang/String;)V"
            else -> "onPageChanged(I)V"
        }
    }
}
