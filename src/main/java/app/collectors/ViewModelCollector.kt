package app.collectors

import kotlinx.coroutines.flow.FlowCollector
import ws.loops.app.viewModel.admin.AdminDetailViewModel

/**
 * What a screen's view model does with each answer relayed to it (ActivityProvider.readyEvents), by [kind]. The one
 * kind made is the admin detail's (20, app.admin.AdminDetailLoadCoroutine, started as its invite opens the invite
 * sheet): the screen loads again, as entering it does.
 */
@Suppress("unused")
class ViewModelCollector(private val viewModel: AdminDetailViewModel, private val kind: Int) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        viewModel.load()
    }
}
