package app.newloop.ui

import analytics2.AnalyticsEvent
import analytics2.AnalyticsParam
import app.navigation.InviteBottomSheetRoute
import app.navigation.ImageCropperRoute
import app.navigation.args.CropMode
import android.net.Uri
import androidx.lifecycle.viewModelScope
import logging2.AppLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.newLoop.NewLoopViewModel

/**
 * Callback bound to one of the [NewLoopViewModel] actions, chosen by [kind]:
 * 0 image selected, 1 subject text, 2 user text, 3 message text, 4 user clicked,
 * 5 remove selected user, 6 create loop, 7 hide emoji keyboard, 8 emoji selected.
 */
internal class AuthProvider2(
    private val model: NewLoopViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    /** UI actions: text entry, emoji, user selection, etc. */
    fun handleText(value: String) {
        // Kinds 1 to 3 store text, 4 toggles a user, 5 removes one; any other kind goes to the
        // emoji branch.
        when (kind) {
            // Subject field
            1 -> model.savedStateHandle.f(value, "newLoopSubjectText")
            // Search query
            2 -> model.savedStateHandle.f(value, "newLoopUserText")
            // Message
            3 -> model.savedStateHandle.f(value, "newLoopMessageText")
            // Selecting a participant
            4 -> {
                model.metricsProvider.reportMetric(AnalyticsEvent.NewLoopUserClicked, null)
                val alreadySelected =
                    model.savedStateHandle.c<Set<String>>("newLoopSelectedUsers")?.contains(value) == true
                // Clicking a user who is already selected deselects them.
                if (alreadySelected) {
                    // Deselect if it's already chosen
                    model.removeSelectedUser(value)
                } else {
                    val isKnown = model.loopState.suggestedUsers.state.value.any { it.id == value }
                    if (isKnown) {
                        model.addSelectedUser(value)
                    } else {
                        // Invite flow for someone outside the suggestions list
                        model.pendingInviteUserId.update { value }
                        // The pending id is set before this block, so it stays set even when a
                        // null organization skips navigation.
                        runCatching {
                            val organization =
                                model.emojiState.state.value ?: error("organization is null")
                            model.navigator.navigate(
                                InviteBottomSheetRoute.buildRoute(organization, null)
                            )
                        }.onFailure { AppLogger.error("organization is null", it) }
                    }
                }
            }
            5 -> model.removeSelectedUser(value)
            else -> {
                // Emoji selection replaces any picked image
                model.metricsProvider.reportMetric(AnalyticsEvent.NewLoopEmojiSelected, null)
                val handle = model.savedStateHandle
                // The image is cleared before the emoji is stored, so picking an emoji drops any
                // earlier image.
                handle.f(null, "newLoopImageUri")
                handle.f(value, "NEW_LOOP_EMOJI")
                model.emojiList.update { listOf(value) }
            }
        }
    }

    /** Crops an image before it lands in the draft. */
    val handleImageSelected: (Uri?) -> Unit = { uri ->
        if (uri == null) {
            // A null uri clears any stored image and opens no cropper.
            model.savedStateHandle.f(null, "newLoopImageUri")
        } else {
            // The uri is not stored here; only the wait flag is set before the square cropper
            // opens.
            model.savedStateHandle.f(true, "NEW_LOOP_WAIT_FOR_CROP_RESULT")
            model.navigator.navigate(
                ImageCropperRoute.buildRoute(
                    imageUri = uri.toString(),
                    cropMode = CropMode.SQUARE,
                )
            )
        }
    }

    /** Create-loop action and emoji keyboard toggle. */
    fun handleFlag(value: Boolean) {
        when (kind) {
            6 -> {
                model.metricsProvider.reportMetric(
                    AnalyticsEvent.NewLoopCreateLoopClicked,
                    mapOf(AnalyticsParam.Custom to value),
                )
                // isSubmitting is raised before the IO launch, so it is already true when
                // createLoop starts.
                model.isSubmitting.update { true }
                model.viewModelScope.launch(model.dispatchers.io) {
                    model.createLoop(value)
                }
            }
            else -> model.hideEmojiKeyboard(value)
        }
    }

    /**
     * Kind 0 takes a Uri?, 6 and 7 a Boolean, all others a String; a mismatched argument throws on
     * the cast.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> handleImageSelected(arg as Uri?)
            6, 7 -> handleFlag(arg as Boolean)
            else -> handleText(arg as String)
        }
    }
}
