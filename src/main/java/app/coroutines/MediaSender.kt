/*
 * Starts one download coroutine per media item in the caller's scope, then suspends until every
 * one of them has finished.
 */
package app.coroutines

import app.channel.MediaGridItem
import app.channel.MediaType3
import app.media2.MediaUtils2
import app.ui.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.MediaViewModel

/**
 * Enqueues downloads of the given [participants] in parallel and waits until all of them are done.
 */
class MediaSender(
    private val participants: List<MediaGridItem>,
    private val viewModel: MediaViewModel
) {
    /**
     * With an empty list no job starts and joinAll returns at once.
     */
    suspend fun send(scope: CoroutineScope) {
        participants
            .map { participant ->
                scope.launch {
                    // Each job fetches its own token without forcing a refresh; if that fails,
                    // getOrThrow throws inside that job and its download is not enqueued.
                    MediaUtils2.enqueueDownload(
                        context = viewModel.context,
                        isVideo = participant.type == MediaType3.VIDEO,
                        idToken = viewModel.firebaseToken.getToken(false).getOrThrow(),
                        fileName = AppUtils.joinIfNotBlank(
                            participant.name.orEmpty(),
                            participant.extension
                        ),
                        locationDescription = viewModel.context.getString(2131886469),
                        remoteUrl = participant.remoteUrl
                    )
                }
            }.joinAll()
    }
}
