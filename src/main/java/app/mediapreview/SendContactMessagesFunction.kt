/*
 * Reads the contacts behind a content Uri off the main thread, then posts each contact to the
 * channel as its own message in parallel within the caller's scope.
 */
package app.mediapreview

import android.net.Uri
import contacts.readContacts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel

suspend fun CoroutineScope.sendContactMessagesCoroutine(
        uri: String,
        viewModel: MediaPreviewViewModel,
        channel: Channel
) : Unit {
    val uri2 = Uri.parse(uri)
    val list = withContext(Dispatchers.IO) {
        readContacts(viewModel.context, uri2)
    }
    // An unreadable Uri sends nothing and returns silently.
    if (list == null) return
    // Send one message per contact in parallel and wait for all of them.
    list.map { contact ->
        async {
            // Non-cancellation failures come back as failed Results instead of exceptions, so one
            // bad contact does not cancel the others. The results are discarded after awaitAll.
            sendContactMessageCoroutine(viewModel, contact, channel)
        }
    }.awaitAll()
}
