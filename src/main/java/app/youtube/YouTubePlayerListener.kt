/*
 * Forwards player events from the a_2 callbacks to the composable's optional callbacks. c stores
 * the received player in playerState, then either calls b with "loadVideo", videoId and 0f when
 * autoPlay is set, or calls a(0F, videoId). d turns state ordinals into onPlaying, onPaused and
 * onEnded calls. b logs each error and then calls onErrorCallback.
 */
package app.youtube

import Wa.c_2
import Wa.d_2
import Wa.e_2
import Xa.a_2
import ab.h_2
import androidx.compose.runtime.MutableState
import logging2.AppLogger

class YouTubePlayerListener(
  val autoPlay: Boolean,
  val videoId: String,
  val playerState: MutableState<e_2?>,
  val onPlaying: ((Boolean) -> Unit)?,
  val onPaused: ((Boolean) -> Unit)?,
  val onEnded: (() -> Unit)?,
  val onErrorCallback: (() -> Unit)?,
) : a_2() {
  override fun c(youTubePlayer: e_2) {
    super.c(youTubePlayer)
    // Storing the player here is what gives the composable's effects a non-null playerState.
    playerState.value = youTubePlayer

    when (autoPlay) {
      true -> (youTubePlayer as h_2).let {
        it.b(it.a, "loadVideo", arrayOf<Any>(videoId, 0f))
      }

      else -> (youTubePlayer as h_2).a(0F, videoId)
    }
  }

  override fun d(
    youTubePlayer: e_2,
    state: d_2,
  ) {
    super.d(
      youTubePlayer,
      state,
    )
    // The player state is matched by its position in the enum
    when (state.ordinal) {
      3 -> {
        onPlaying?.invoke(false)
        onPaused?.invoke(true)
      }

      2 -> {
        onPaused?.invoke(false)
        onPlaying?.invoke(false)
        onEnded?.invoke()
      }

      5 -> {
        onPlaying?.invoke(true)
        onPaused?.invoke(false)
      }

      else -> {
        AppLogger.logError("Unhandled YouTubePlayer State = $state")
      }
    }
  }

  override fun b(
    youTubePlayer: e_2,
    error: c_2,
  ) {
    super.b(youTubePlayer, error)
    AppLogger.logDebug("YouTubePlayer Error = $error")
    onErrorCallback?.invoke()
  }
}
