/*
 * Loads the selected shared item into the player when it is a video with a known URI, leaving the
 * player untouched otherwise.
 */
package app.attachments

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.channel.ItemToShare
import app.channel.MediaType2
import playback.setMediaItemIfChanged

fun playMedia(currentMedia: Int, mediaItems: List<ItemToShare>, playerMediaItems: Map<String, Uri>, player: ExoPlayer) {
    // -1 means nothing is selected.
    if (currentMedia == -1) return
    if (mediaItems.isEmpty()) return
    val item = mediaItems[currentMedia]
    if (item.type != MediaType2.Video) return
    // Items without an entry in playerMediaItems are skipped.
    if (playerMediaItems.containsKey(item.id)) {
        val media = playerMediaItems[item.id] !!
        // This passes false, whereas selectPlayerItem passes true for the same call.
        setMediaItemIfChanged(player, MediaItem.fromUri(media), false)
    }
}
