/*
 * Runs one of several actions on a MediaItemDetailsViewModel, chosen by a fixed index, so one
 * class can serve as different no-argument callbacks. Index 2 hands a ShareMediaContinuation to
 * t_2.x1, 1 goes back, and 0 flips the saved IS_VIDEO_PLAYING flag. Any other index either hands a
 * MediaItemChannelFetcher to t_2.x1 or logs a view-in-chat event and goes back, depending on
 * detailsArgs.i.
 */
package app.media

import C.t_2
import app.coroutines.MediaItemChannelFetcher
import app.coroutines.ShareMediaContinuation
import bg.b_2
import app.jobs.X_2
import ws.loops.app.viewModel.MediaItemDetailsViewModel

private typealias ActionBlock = () -> Unit

class MediaItemActionReference(
  val receiver: MediaItemDetailsViewModel,
  val index: Int,
) : ActionBlock {
  fun dispatchAction() {
    when (index) {
      2 -> {
        t_2.x1(b_2.L(receiver), X_2.c, null, ShareMediaContinuation(receiver, null), 2)
      }

      1 -> {
        receiver.goBack()
      }

      0 -> {
        // The cast requires isVideoPlaying.a.value to be a Boolean; a stored true is saved back as
        // false.
        val playing = !(receiver.isVideoPlaying.a.value as Boolean)
        receiver.savedStateHandle.f(playing, "IS_VIDEO_PLAYING")
      }

      else -> {
        if (receiver.detailsArgs.i) {
          t_2.x1(b_2.L(receiver), X_2.a, null, MediaItemChannelFetcher(receiver, null), 2)
        } else {
          val channelId = receiver.channelId

          receiver.analyticsLogger.f(channelId, "MEDIA_ITEM_DETAILS_SCREEN_VIEW_IN_CHAT_EVENT")
          receiver.goBack()
        }
      }
    }
  }

  /**
   * Every branch calls dispatchAction, so invoke and dispatchAction act the same for any index.
   */
  override fun invoke() {
    when (index) {
      0 -> {
        dispatchAction()
      }

      1 -> {
        dispatchAction()
      }

      2 -> {
        dispatchAction()
      }

      else -> {
        dispatchAction()
      }
    }
  }
}
