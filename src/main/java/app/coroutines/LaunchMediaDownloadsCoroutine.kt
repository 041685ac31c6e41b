/*
 * Launches one child coroutine per item in the receiver scope, then suspends until all of them
 * finish. Each child fetches a Firebase ID token and enqueues a media download. Failures are
 * caught per item, so a failed item shows an error and is logged without stopping the other items.
 */
package app.coroutines

import app.channel.ItemToShare
import app.channel.MediaType2
import app.media2.MediaUtils2
import app.ui.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

class LaunchMediaDownloadsCoroutine(
    private val items: List<ItemToShare>,
    private val viewModel: BundledMediaPreviewViewModel,
) {
    suspend fun CoroutineScope.run() {
        val jobs = items.map { item -> launch {
            try {
                // getOrThrow turns a failed token fetch into an exception, which the catch below
                // handles for this item only.
                val firebaseIdToken = viewModel.firebaseToken.fetchIdToken(false).getOrThrow()
                // A null file name or null data is passed as an empty string, and isVideo is true
                // only for MediaType2.Video.
                MediaUtils2.enqueueDownload(
                    context = viewModel.context,
                    isVideo = item.type == MediaType2.Video,
                    filename = AppUtils.joinIfNotBlank(item.fileName ?: "", item.extension),
                    title = viewModel.context.getString(R.string.media_message),
                    mediaId = item.data ?: "",
                    firebaseIdToken = firebaseIdToken
                )
            } catch (t: Throwable) {
                viewModel.showMessageResource(R.string.error_unexpected_try_later)
                AppLogger.instance.error("Failed to download file", t)
            }
        } }

        // With three items, three jobs are started, and run returns only after all three have
        // enqueued or failed.
        jobs.joinAll()
    }
}
