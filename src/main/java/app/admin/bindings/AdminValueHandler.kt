/*
 * Turns numbered UI callbacks that carry a value into view-model updates for the admin screens. As
 * with the action handler, the index chooses the branch and the receiver is cast to the view model
 * it expects. Search text, search toggle and tab choice are written to saved state under fixed
 * keys. Tab clicks go through two private overloads, picked by receiver type: the list screen
 * navigates to the detail screen with the tab encoded, while the detail screen stores the tab and
 * may start polling.
 */
package app.admin.bindings

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import app.admin.delayedPoll
import app.channel.UIContact
import app.coroutines.BaseActivityViewModel
import app.model2.PublicUserProfile
import routing.NavCommands as MessageKinds
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import serialization.NavArgs
import app.admin.bindings.Tab as AdminTab
import util.customParam
import ws.loops.app.viewModel.admin.AdminDetailViewModel
import ws.loops.app.viewModel.admin.AdminViewModel

class AdminValueHandler(private val receiver: BaseActivityViewModel, private val action: Int) : (Any?) -> Unit {

    override fun invoke(arg0: Any?) {

        val impl = receiver
        when (action) {
        0 -> {
            val vm = impl as AdminDetailViewModel
                // A null argument fails this cast because String is non-null here, and the query
                // is stored under "SEARCH_QUERY".
                val arg = arg0 as String
                vm.savedState.save(arg, "SEARCH_QUERY")
            }
        1 -> {
            val vm = impl as AdminDetailViewModel
                val arg = arg0 as Any
                vm.analytics.reportEvent(AnalyticsEvent.ContactsProfileClicked, null)
                // Arguments of any other type are ignored, but only after the analytics event has
                // been reported.
                when (arg) {
                    is PublicUserProfile -> {
                        vm.openProfile(arg)
                    }
                    is UIContact -> {
                        vm.selectedContact.update { arg }
                    }
                }
            }
        2 -> {
            val vm = impl as AdminDetailViewModel
                val arg = arg0 as AdminTab
                tabValueHandler(vm, arg)
            }
        3 -> {
            val vm = impl as AdminDetailViewModel
                val arg = arg0 as Boolean
                vm.savedState.save(arg, "SEARCH_ENABLED")
            }
        else -> {
            val vm = impl as AdminViewModel
                val arg = arg0 as AdminTab
                tabValueHandler(vm, arg)
            }
        }
    }
}

private fun tabValueHandler(viewModel: AdminViewModel, tab: AdminTab) {
    viewModel.analytics.reportEvent(
        AnalyticsEvent.AdminScreenNavigationMenuClicked,
        customParam(AnalyticsParam.Custom, tab.name)
    )
    // The route is built from a fixed path plus the tab encoded through NavArgs as the selectedTab
    // query value.
    val targetRoute = MessageKinds.fromRoute("admin_detail_screen?selectedTab=" + NavArgs.encode(tab))
    viewModel.navigator.navigate(targetRoute)
}

private fun tabValueHandler(viewModel: AdminDetailViewModel, tab: AdminTab) {
    viewModel.analytics.reportEvent(
        AnalyticsEvent.AdminTopTabClicked, customParam(
        AnalyticsParam.Custom, tab.value)
    )
    // Only the Requests tab starts delayedPoll. The job is not kept, so each switch to Requests
    // launches another poll.
    if (tab == AdminTab.Requests) {
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io,
            block = { delayedPoll(viewModel) }
        )
    }
    // The save happens right after the launch and does not wait for the poll.
    viewModel.savedState.save(tab, "selectedTab")
}
