/*
 * Brings an ExoPlayer in line with two Compose states. When shouldPlayMedia is false, it only
 * calls i() on the player. Otherwise it builds an item from mediaUri; if that item differs from
 * c(), it replaces it and calls N() before V(true).
 */
package app.media

import U2.M_2
import U2.i_2
import android.net.Uri
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import c3.F_2
import app.jobs.J_2

class PlaybackSyncCoroutine(
  val player: ExoPlayer,
  val shouldPlayMedia: State<Boolean>,
  val mediaUri: State<Uri?>,
) : suspend (J_2) -> Unit {

  override suspend fun invoke(scope: J_2) {
    when {
      !shouldPlayMedia.value -> (player as i_2).i()
      else -> {
        // A null URI ends the call without touching the player.
        val uri = mediaUri.value ?: return
        val mediaItem: M_2 = M_2.b(uri)
        val basePlayer = player as i_2
        when {
          mediaItem != basePlayer.c() -> {
            basePlayer.n(mediaItem, 0)
            val exoPlayer = player as F_2
            exoPlayer.N()
            exoPlayer.V(true)
          }

          else -> (basePlayer as F_2).V(true)
        }
      }
    }
  }
}
