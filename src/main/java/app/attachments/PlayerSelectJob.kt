/*
 * Points the player at the item at index, or empties the player when index is null.
 */
package app.attachments

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.channel.ItemToShare
import playback.setMediaItemIfChanged

fun selectPlayerItem(index: Int?, mplayer: ExoPlayer, mediaItems: List<ItemToShare>, playerMediaItems: Map<String, Uri>) {

    when (index) {
        null -> mplayer.clearMediaItems()
        else -> {
            val item = mediaItems[index]
            // An item without a known URI leaves the player unchanged.
            if (playerMediaItems.containsKey(item.id) ==false) return
            // When setMediaItemIfChanged returns false, playWhenReady is set so the player plays
            // once ready.
            if (setMediaItemIfChanged(mplayer, MediaItem.fromUri(playerMediaItems[item.id] !!), true) == false) mplayer.playWhenReady = true
        }
    }
}
