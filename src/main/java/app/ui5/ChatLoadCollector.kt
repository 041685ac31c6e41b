package app.ui5

import app.viewmodel.handlers.ViewModelActionHandler
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import m7.u_2
import ws.loops.app.viewModel.chat.ChatViewModel

/** Collects a flow built from the pager state and passes it to the view model handler. */
internal class ChatLoadCollector(
    private val repository: u_2,
    private val viewModel: ChatViewModel,
    private val messages: List<*>,
) {

    /**
     * Suspends until the flow completes. Each value goes to ViewModelActionHandler kind 6 together
     * with messages.
     */
    suspend fun collect(scope: CoroutineScope) {
        e_2.M0(StateValueSupplier(repository, 1)).collect(
            ViewModelActionHandler(6, viewModel, messages)
        )
    }
}
