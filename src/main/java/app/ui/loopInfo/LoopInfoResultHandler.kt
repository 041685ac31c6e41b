/*
 * Turns results delivered to the loop info screen into view model updates, one branch per kind:
 * sheet state changes, a new channel name, an emoji cover, an admin replacement, or a picked cover
 * image. Each branch casts result to the type it expects, so a handler must only receive results
 * of its own kind, and a mismatched type throws at the cast. Canceled navigation results and null
 * values leave state untouched.
 */
package app.ui.loopInfo

import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.model2.PublicUserProfile
import app.navigation.NavResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

/**
 * Handles values coming back to the loop info screen; [kind] selects which value is handled.
 */
@OptIn(ExperimentalMaterialApi::class)
class LoopInfoResultHandler(
    val viewModel: LoopInfoViewModel,
    val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any {
        // Only kind 0 returns true; every other kind falls through to return Unit.
        when (kind) {
            0 -> {
                // Menu sheet state change: clear the menu type once it is collapsed
                val currentValue = result as BottomSheetValue
                if (currentValue == BottomSheetValue.Collapsed) {
                    viewModel.savedState["LOOP_INFO_MENU_TYPE"] = null
                }
                return true
            }

            1 -> {
                // New channel name
                when (val navResult = result as NavResult<String>) {
                    is NavResult.Canceled -> Unit

                    is NavResult.Value -> {
                        val name = navResult.value
                        // The name is saved before the rename starts, and the busy flag is set
                        // before the rename is launched on the IO dispatcher.
                        viewModel.savedState["loopInfoChannelName"] = name
                        viewModel.isBusyState.update { true }
                        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO) {
                            viewModel.renameChannel(name)
                        }
                    }
                }
            }

            2 -> {
                // Emoji picked as channel cover
                when (val navResult = result as NavResult<String?>) {
                    is NavResult.Canceled -> Unit

                    is NavResult.Value -> {
                        val emoji = navResult.value
                        if (emoji != null) {
                            val savedState = viewModel.savedState
                            // The saved cover image is cleared before the emoji is stored, so the
                            // two cover forms are not both held.
                            savedState["loopInfoChannelCover"] = null
                            savedState["LOOP_INFO_EMOJI"] = emoji
                            viewModel.emojiState.update { persistentListOf(emoji) }
                            viewModel.onSendClicked()
                        }
                    }
                }
            }

            3 -> {
                // Admin replacement chosen
                when (val navResult = result as NavResult<String>) {
                    is NavResult.Canceled -> Unit

                    is NavResult.Value -> {
                        val userId = navResult.value
                        // The selected user id is reported together with the channel name before
                        // the replacement starts.
                        viewModel.analytics.reportMetric(
                            AnalyticsEvent.TopicInfoViewAdminReplacementSelected,
                            mapOf(
                                AnalyticsParam.ProfileId to userId,
                                AnalyticsParam.Channel to viewModel.channelName,
                            ),
                        )
                        viewModel.isBusyState.update { true }
                        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO) {
                            viewModel.replaceAdmin(userId)
                        }
                    }
                }
            }

            else -> {
                // Picked channel cover image
                val coverUri = result as String?
                if (coverUri != null) {
                    // Stores the URI wrapped as a PublicUserProfile, sends, then clears the menu
                    // type, the same key kind 0 clears on collapse.
                    viewModel.savedState["loopInfoChannelCover"] = PublicUserProfile(coverUri)
                    viewModel.onSendClicked()
                    viewModel.savedState["LOOP_INFO_MENU_TYPE"] = null
                }
            }
        }
        return Unit
    }
}
