/*
 * Saves a loop's channel name and cover together. The cover comes from the saved-state entry
 * "loopInfoChannelCover": an image becomes a new ImageContent built from the path of X's result
 * for its parsed URL, any other non-null avatar passes through unchanged, and a missing one falls
 * back to an emoji taken from the view model's state. On success the pending cover and menu type
 * are cleared and the busy flag ends. Any failure also ends the busy flag, posts a generic error
 * whose action resets state, and is logged.
 */
package app.loopInfo.actions

import android.net.Uri
import app.channel.ErrorMessage
import app.model2.Avatar
import app.model2.EmojiContent
import app.model2.ImageContent
import com.bumptech.glide.X
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoChannelImageUpdate(
    private val viewModel: LoopInfoViewModel
) {
    suspend operator fun invoke() {
        runCatching {

            var avatar = viewModel.savedState.get<Avatar>("loopInfoChannelCover")

            // A non-null avatar that is not an image skips both branches and is sent as it is.
            if (avatar !is ImageContent) {
                // Without a chosen cover, fall back to the last non-blank emoji
                if (avatar == null) {
                    // asReversed reads the list from its end, so ["a", "b", " "] yields "b". If
                    // every entry is blank, avatar stays null.
                    val emoji =
                        viewModel.state.value.asReversed().firstOrNull { emoji ->
                            emoji.isNotBlank()
                        }

                    avatar = emoji?.let { emoji ->
                        EmojiContent(emoji)
                    }
                }
            } else {
                val imageUri = Uri.parse(avatar.url)

                avatar = ImageContent(
                    viewModel.fileUtilsProvider.X(
                        uri = imageUri
                    ).getOrThrow().path
                )
            }

            viewModel.updateLoopInfo(
                name = viewModel.channelName.flow.value,
                avatar = avatar,
                shouldNotifyMembers = viewModel.loadingFlow.flow.value
            ).getOrThrow()

            // This is cleared only after updateLoopInfo succeeds, so a failed save keeps the
            // chosen cover in saved state.
            viewModel.savedState["loopInfoChannelCover"] = null

            viewModel.isBusy.update { false }

            viewModel.savedState["LOOP_INFO_MENU_TYPE"] = null

        }.onFailure { e ->
            viewModel.isBusy.update { false }
            viewModel.selectedImageUri.update {
                ErrorMessage(
                    title = viewModel.context.getString(R.string.generic_error_message_title),
                    text = viewModel.context.getString(R.string.generic_error_message_body)
                ) {
                    viewModel.resetState()
                }
            }
            AppLogger.instance.error("failed to update channel image", e)
        }
    }
}
