/*
 * Embeds a YouTube player in Compose. The id comes from videoId, or else from url through
 * youtubeUrlPattern. With neither, the composable logs an error, calls onErrorCallback and shows
 * nothing. The view, the YouTubePlayerListener and the option set are remembered once and passed
 * through MultiCaseLambda, to AndroidView for creation and to a DisposableEffect keyed on Unit.
 * The listener fills playerState, which the lifecycle effect keyed on lifecycleOwner also
 * receives.
 */
package app.youtube

import Wa.e_2
import Ya.a_2
import ab.l_2
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import app.closures.MultiCaseLambda
import app.lifecycle.LifecycleDisposableEffect
import logging2.AppLogger

val youtubeUrlPattern =
  ("(?:https?:\\/\\/)?(?:www\\.|m\\.|music\\.)?" +
    "(?:youtube(?:-nocookie)?\\.com\\/(?:" +
    "[^\\/\\n\\s]+\\/\\S+\\/|" +
    "(?:v|e(?:mbed)?|shorts|live)\\/|" +
    ".*[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})").toRegex()

@Composable
fun YouTubePlayer(
  modifier: Modifier = Modifier,
  url: String,
  videoId: String? = null,
  autoPlay: Boolean = false,
  // These are NOT initializing playback, but instead notify observers of events
  onPaused: ((Boolean) -> Unit)? = null,
  onPlaying: ((Boolean) -> Unit)? = null,
  onEnded: (() -> Unit)? = null,
  onErrorCallback: (() -> Unit)? = null,
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current

  val resolvedVideoId =
    remember(url, videoId) {
      // An explicit videoId takes precedence over parsing the URL.
      videoId ?: youtubeUrlPattern.find(url)?.groupValues?.getOrNull(1)
    } ?: run {
      AppLogger.logError("Invalid YouTube URL $url or YouTube Identifier $videoId")
      onErrorCallback?.invoke()
      // This return leaves the composable before any player state or view is remembered.
      return
    }
  val playerState = remember { mutableStateOf<e_2?>(null) }

  val youTubePlayerView = remember { l_2(context).apply { layoutParams = FrameLayout.LayoutParams(-1, -1) } }
  val youtubePlayerListener =
    remember {
      // Remembered without keys, so later changes to autoPlay or the callbacks do not reach the
      // listener.
      YouTubePlayerListener(
        autoPlay,
        resolvedVideoId,
        playerState,
        onPlaying,
        onPaused,
        onEnded,
        onErrorCallback,
      )
    }
  val playerOptions =
    remember {
      a_2().apply {
        a(1, "controls")
        a(0, "fs")
        a(0, "autoplay")
        a(0, "rel")
      }
    }

  AndroidView(
    remember(youTubePlayerView, playerOptions) {
      MultiCaseLambda(6, youTubePlayerView, youtubePlayerListener, playerOptions) as (Context) -> l_2
    },
    modifier,
  )
  // Keyed on Unit, so this effect is set up once on entering composition and disposed when the
  // composable leaves.
  DisposableEffect(
    Unit,
    remember(youTubePlayerView) {
      MultiCaseLambda(7, youTubePlayerView, youtubePlayerListener, playerState) as
        (DisposableEffectScope) -> DisposableEffectResult
    },
  )
  DisposableEffect(
    lifecycleOwner,
    remember(lifecycleOwner) {
      LifecycleDisposableEffect(lifecycleOwner, playerState, 1) as
        (DisposableEffectScope) -> DisposableEffectResult
    },
  )
}
