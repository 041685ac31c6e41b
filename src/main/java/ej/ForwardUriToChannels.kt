/*
 * Reads contact cards from a file URI and sends each one to a single channel as a contact message.
 * The file is parsed on the IO dispatcher, and a null result ends the call. Otherwise one async
 * per contact is started on the given scope, and all of them are awaited.
 */
package ej

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.media2.parseFileAction
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

class ForwardUriToChannels(
    private val uriString: String,
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uri = Uri.parse(uriString)

        val contacts = withContext(viewModel.dispatchers.io) {
            parseFileAction(viewModel.context, uri)
        } ?: return

        val deferredJobs = contacts.map { receipt ->
            scope.async {
                SendContactMessage(viewModel, receipt, channel).invoke()
            }
        }
        deferredJobs.awaitAll()
    }
}
