package player

import androidx.media3.exoplayer.ExoPlayer

/** The app's media3 player for the screen that shows one item: the player itself, and a stop that also drops the item. */
class LocalExoPlayer(private val player: ExoPlayer) : ExoPlayer by player {
    /** Stops playing and clears the playlist, so nothing plays once the screen is gone. */
    fun stopPlayback() {
        player.stop()
        player.clearMediaItems()
    }
}
