/*
 * Handles the leave action of the loop info screen: it either opens a picker to choose a new admin
 * or calls the channel provider and returns to the bottom bar screen. isBusyState is cleared on
 * every exit path, and any failure shows a generic error dialog and is logged.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import app.navigation.ChooseUserBottomSheetScreen
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.R.string
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal suspend fun leaveChannel(viewModel: LoopInfoViewModel) {
    try {
        // A null loop info or a null admin list becomes an empty list, so the size check below
        // fails and the provider call runs instead.
        val admins = viewModel.loopInfoFlow.value?.admins.orEmpty()
        // The current user is the only one in the list: open the user picker instead of leaving
        if (viewModel.loadingFlow.value && viewModel.titleFlow.value.isNotEmpty()
            && admins.size == 1
            && admins.contains(d_2.c ?: ""))
        {
            viewModel.navigator.navigate(
                ChooseUserBottomSheetScreen.createRoute(
                    viewModel.context.getString(string.choose_new_admin),
                    viewModel.loopId
                )
            )
            viewModel.isBusyState.value = false
            return
        }

        viewModel.channelProvider.addParticipants(
            viewModel.loopId,
            listOf(d_2.c ?: "")
        ).getOrThrow()
        // Reached only when the provider call succeeds, since getOrThrow sends a failed result to
        // the catch block.
        viewModel.navigator.popBackStack("bottom_bar_screen")

        viewModel.isBusyState.value = false
    } catch (e: Throwable) {
        viewModel.isBusyState.value = false
        viewModel.selectedImageUri.value = ErrorMessage(
            title = viewModel.context.getString(string.generic_error_title),
            text = viewModel.context.getString(string.generic_error_text),
            onErrorConfirm = { viewModel.clearDialog() }
        )
        AppLogger.error("failed to leave channel", e)
    }
}
