package channelmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.actions.ChannelAction
import app.channel.ExtendedChannel
import app.coroutines.homeBottomSheetChannelDiscarder
import app.coroutines.homeBottomSheetChannelUnmuter
import app.model2.ChannelType
import app.navigation.ContactProfileDestination
import app.navigation.HomeBottomSheetScreen
import app.navigation.LoopInfoScreenDestination
import app.navigation.PersonalWorkspaceInfoScreen
import app.ui.components.MuteChannelDialog
import app.ui.dialog.LoopsAlertDialog
import app.ui.getOtherMember
import app.ui.isSelfDm
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.HomeBottomSheetViewModel

/**
 * The home list's long-press sheet (HomeBottomSheetScreen's content) over HomeBottomSheetViewModel, for the loop of its
 * route: pin or unpin, mark read or unread, mute (the mute dialog) or unmute (the view model's
 * homeBottomSheetChannelUnmuter), the loop's info (a chat with oneself: the personal workspace's; a direct chat: the
 * other member's profile), leave (a loop, after its prompt), discard (a loop only on this device:
 * homeBottomSheetChannelDiscarder) and, where the route names a folder, archive into it. The sheet closes after an action, and once the loop it was opened for is gone.
 */
@Composable
fun ChannelMenuItems(viewModel: HomeBottomSheetViewModel = hiltViewModel()) {
    val channel by viewModel.channel.collectAsState()
    val details = viewModel.channelDetails.collectAsState().value as ExtendedChannel?
    val leaving by viewModel.errorState.collectAsState()
    // the mute as the list's row reads it: the signed-in profile's setting for the loop, until its time runs out
    val muted by remember(viewModel) { viewModel.channelProvider.observeMuted(viewModel.channelId) }.collectAsState(false)
    var muting by remember { mutableStateOf(false) }
    val arguments = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments
    val folderId = remember(arguments) { HomeBottomSheetScreen.parseArguments(arguments).folderId }
    LaunchedEffect(viewModel) {
        viewModel.channel.filterNotNull().first()
        viewModel.channel.first { it == null }
        viewModel.dismiss()
    }
    val loop = channel ?: return
    @Composable
    fun Item(label: Int, action: () -> Unit) =
        Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = action).padding(16.dp))

    Column(Modifier.testTag("HomeBottomSheet")) {
        Text(loop.name, Modifier.padding(16.dp))
        Item(if (details?.isPinned == true) R.string.unpin_loop else R.string.pin_loop) {
            viewModel.pinChannelClicked(loop)
            viewModel.dismiss()
        }
        // as the list's row offers it: marked unread or with unread messages, mark read; else mark unread
        val unread = details != null && (details.markedAsUnread || details.unreadCount > 0)
        Item(if (unread) R.string.notification_action_mark_as_read else R.string.mark_as_unread) {
            viewModel.dispatchChannelActionOrShowNetworkError(loop.id, if (unread) ChannelAction.MarkRead else ChannelAction.MarkUnread)
            viewModel.dismiss()
        }
        if (muted) {
            Item(R.string.unmute_loop) { viewModel.viewModelScope.launch { homeBottomSheetChannelUnmuter(viewModel) } }
        } else {
            Item(R.string.mute_loop) { muting = true }
        }
        Item(if (loop.type == ChannelType.DIRECT && !loop.isSelfDm()) R.string.view_profile else R.string.loop_info_title) {
            viewModel.dismiss()
            viewModel.navigator.navigate(
                when {
                    loop.isSelfDm() -> PersonalWorkspaceInfoScreen.createRoute(loop.id)
                    loop.type == ChannelType.DIRECT -> ContactProfileDestination.buildRoute(loop.getOtherMember(), loop.id)
                    else -> LoopInfoScreenDestination.buildRoute(loop.id)
                }
            )
        }
        if (folderId != null) {
            Item(R.string.archive_loop) { viewModel.scheduleChannelSnooze(loop, folderId, true) { viewModel.dismiss() } }
        }
        if (loop.type == ChannelType.LOOP) {
            Item(R.string.leave_loop) { viewModel.openChannelById(loop.id) }
        }
        if (details?.isLocal == true) {
            Item(R.string.discard_loop) { viewModel.viewModelScope.launch { homeBottomSheetChannelDiscarder(viewModel) } }
        }
    }
    if (muting) MuteChannelDialog(loop.id) { muting = false }
    if (leaving != null) {
        LoopsAlertDialog(
            text = stringResource(R.string.leave_loop_prompt),
            confirmText = stringResource(R.string.leave_loop),
            onDismiss = viewModel::dismissLeaveLoop,
            onConfirm = {
                viewModel.errorState.value = null
                viewModel.dispatchChannelActionOrShowNetworkError(loop.id, ChannelAction.Leave)
            },
        )
    }
}
