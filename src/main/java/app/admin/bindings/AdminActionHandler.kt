/*
 * Turns a numbered UI action into a click handler for the admin screens. The action index picks
 * one branch, and the receiver is cast to the view model that branch expects: 0–2 take
 * AdminDetailViewModel, 3–5 take AdminViewModel, and 6, 7, 8 and every other value take
 * UpgradeAccountViewModel. Most branches first report an analytics event and then navigate, launch
 * background work on the io dispatcher, or open something from the current activity. Branches that
 * can fail catch the error and log it, and the upgrade branches also show an error message.
 */
package app.admin.bindings

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.admin.AdminDetailLoadCoroutine
import app.admin.AdminListRefreshCoroutine
import app.admin.UpgradeContactAdminsCoroutine
import app.admin.UpgradeEmailInstructionsCoroutine
import app.coroutines.BaseActivityViewModel
import app.navigation.EditOrganizationScreen
import app.navigation.InviteBottomSheetRoute
import app.navigation.UpgradeAccountDialog
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.admin.AdminDetailViewModel
import ws.loops.app.viewModel.admin.AdminViewModel
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel

/**
 * The receiver must match the type that the action index expects, or the cast in that branch
 * throws ClassCastException before any other work runs.
 */
class AdminActionHandler(private val receiver: BaseActivityViewModel, private val action: Int) : () -> Unit {

    override fun invoke() {

        val impl = receiver
        when (action) {
        0 -> {
                val vm = impl as AdminDetailViewModel
                vm.analytics.reportEvent(AnalyticsEvent.SearchFromAdminTabClicked, null)
            }
        1 -> {
            val vm = impl as AdminDetailViewModel
                vm.analytics.reportEvent(AnalyticsEvent.InviteUserFromAdminTabClicked, null)
                try {
                    // A null organization jumps to the catch block after the analytics event has
                    // already been reported, so no refresh starts and no navigation happens; only
                    // an error is logged.
                    val org = vm.organizationState.value ?: throw IllegalStateException("Organization is null")
                    // Cancel any running refresh before starting a new one
                    vm.refreshJob?.cancel(null)
                    // The job is stored so the next invite click can cancel it, which keeps at
                    // most one detail refresh tracked at a time.
                    vm.refreshJob = vm.viewModelScope.launch(
                        vm.dispatcherProvider.io,
                        block = AdminDetailLoadCoroutine(vm, null)
                    )
                    // Navigation runs right after the launch and does not wait for the refresh to
                    // finish.
                    vm.navigator.navigate(InviteBottomSheetRoute.buildRoute(org, null))
                } catch (e: Throwable) {
                    AppLogger.logError("failed to navigate to invite bottom sheet", e)
                }
            }
        2 -> {
            val vm = impl as AdminDetailViewModel
                vm.navigateBack()
            }
        3 -> {
            val vm = impl as AdminViewModel
                vm.analytics.reportEvent(AnalyticsEvent.AdminScreenInviteUserClicked, null)
                try {
                    val org = vm.organizationState.value ?: throw IllegalStateException("Organization is null")
                    // Cancel any running refresh before starting a new one
                    vm.refreshJob?.cancel(null)
                    // This is the same cancel-then-relaunch pattern as branch 1, but it runs the
                    // list refresh coroutine on the AdminViewModel's own refreshJob.
                    vm.refreshJob = vm.viewModelScope.launch(
                        vm.dispatcherProvider.io,
                        block = AdminListRefreshCoroutine(vm, null)
                    )
                    vm.navigator.navigate(InviteBottomSheetRoute.buildRoute(org, null))
                } catch (e: Throwable) {
                    AppLogger.logError("failed to navigate to invite bottom sheet", e)
                }
            }
        4 -> {
            val vm = impl as AdminViewModel
                vm.analytics.reportEvent(AnalyticsEvent.AdminScreenWorkspaceSettingsClicked, null)
                // Only a null check guards this navigation, so no exception is possible here; a
                // missing organization just logs a warning.
                if (vm.organizationState.value != null) {
                    vm.navigator.navigate(EditOrganizationScreen)
                } else {
                    AppLogger.logWarning("Organization is null")
                }
            }
        5 -> {
            val vm = impl as AdminViewModel
                vm.analytics.reportEvent(AnalyticsEvent.AdminScreenAdvancedFeatureUpgradeClicked, null)
                vm.navigator.navigate(UpgradeAccountDialog)
            }
        6 -> {
            val vm = impl as UpgradeAccountViewModel
                vm.navigateBack()
            }
        7 -> {
            val vm = impl as UpgradeAccountViewModel
                val isAccountRestricted = vm.accountRestrictedState.value
                val dispatcher = vm.dispatcherProvider
                val analytics = vm.analytics
            // A when on a Boolean covers both values, so exactly one of the two coroutines
            // launches. The job is not kept, so nothing here cancels it.
            when (isAccountRestricted) {
                true -> {
                    analytics.reportEvent(
                        AnalyticsEvent.UpgradeScreenGetEmailInstructionsClicked, null
                    )
                    vm.viewModelScope.launch(
                        dispatcher.io,
                        block = UpgradeEmailInstructionsCoroutine(vm, null)
                    )
                }
                false -> {
                    analytics.reportEvent(
                        AnalyticsEvent.UpgradeScreenRequestFromAdminClicked, null
                    )
                    vm.viewModelScope.launch(
                        dispatcher.io,
                        block = UpgradeContactAdminsCoroutine(vm, null)
                    )
                }
            }
        }
        8 -> {
            val vm = impl as UpgradeAccountViewModel
            vm.analytics.reportEvent(AnalyticsEvent.UpgradeScreenOpenEmailAppClicked, null)
            try {
                // If no activity is available, the d_2 call is skipped but navigateBack still
                // runs, so the dialog closes either way.
                val activity = vm.activityProvider.activity
                activity?.let {
                    d_2.y0(it)
                }
                vm.navigateBack()
            } catch (e: Throwable) {
                // The catch shows a generic error and leaves the dialog open, because navigateBack
                // is skipped whenever d_2.y0 throws.
                AppLogger.logException(e)
                vm.showError(vm.context.getString(R.string.oops_something_went_wrong_please_try_again))
            }
            }
        else -> {
            // This branch handles every index not listed above, including negative numbers and
            // values above 8.
            val vm = impl as UpgradeAccountViewModel
            val context = vm.context
            vm.analytics.reportEvent(AnalyticsEvent.UpgradeScreenContactSupportClicked, null)
            try {
                val activity = vm.activityProvider.activity
                activity?.let {
                    // Unlike branch 8, the dialog is not closed after this call, whether or not an
                    // activity was found.
                    d_2.N0(it, context.getString(R.string.support_email))
                }
            } catch (e: Throwable) {
                AppLogger.logError("failed contacting support", e)
                vm.showError(context.getString(R.string.oops_something_went_wrong_please_try_again))
            }
            }
        }
    }
}
