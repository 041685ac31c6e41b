/*
 * Builds the loop info screen's parts: the chip icons, the overflow menu, member and setting rows,
 * and a picker for an ActionState. The menu reads the mute state from LoopInfoViewModel flows and
 * asks the model to mute or unmute, while leaving only raises a flag the caller owns. The picker
 * reports a choice through onSelect and leaves closing to the caller.
 */
package app.ui.loopInfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.ExitToApp
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.channel.ErrorMessage
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.contacts.contactDisplayName
import app.model2.ActionState
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.MuteChannelDialog
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel
import ws.loops.app.R

/** The two action chips' icons (the cover's edit and its emoji). */
object LoopInfoIcons {
    val primaryAction: ImageVector get() = Icons.Outlined.Edit
    val secondaryAction: ImageVector get() = Icons.Outlined.Face
}

// Placeholders for the outlined icons that the core icon set lacks (the extended set is not served here).
val Icons.Outlined.ChevronRight: ImageVector get() = Icons.Outlined.KeyboardArrowRight
val Icons.Outlined.MeetingRoom: ImageVector get() = Icons.Outlined.ExitToApp
val Icons.Outlined.Visibility: ImageVector get() = Icons.Outlined.Info

/** Dismissing an error runs its own dismiss callback. */
internal fun ErrorMessage.onDismiss() {
    // When the callback is null there is nothing to run, and dismissing does nothing.
    onErrorDismiss?.invoke()
}

/**
 * The top bar's menu: muting the loop (the mute dialog) or unmuting it, as [model] has it, and leaving the loop,
 * which a dialog confirms first ([showLeaveConfirm]).
 */
@Composable
fun RowScope.LoopInfoMenu(
    menuExpanded: MutableState<Boolean>,
    showLeaveConfirm: MutableState<Boolean>,
    model: LoopInfoViewModel = hiltViewModel(),
) {
    // Both come from the model's flows, so the menu label, the click's branch and the mute dialog
    // recompose when the model changes them.
    val isMuted by model.isMuted.collectAsState()
    val showMuteDialog by model.showMuteDialog.collectAsState()
    IconButton(onClick = { menuExpanded.value = true }, modifier = Modifier.testTag("LoopInfoMenu")) {
        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = AppTheme.colors.icon)
    }
    DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
        // The menu closes first, then the branch uses isMuted from the last composition: a muted
        // loop calls onUnmuteClick and an unmuted one calls onMuteClick.
        DropdownMenuItem(onClick = {
            menuExpanded.value = false
            if (isMuted) model.onUnmuteClick() else model.onMuteClick()
        }) { Text(stringResource(if (isMuted) R.string.unmute_loop else R.string.mute_loop)) }
        // Leaving does nothing here by itself: it raises showLeaveConfirm, and the caller that
        // holds that flag decides what to show.
        DropdownMenuItem(onClick = {
            menuExpanded.value = false
            showLeaveConfirm.value = true
        }) { Text(stringResource(R.string.leave_loop)) }
    }
    // The dialog exists only while showMuteDialog is true; its dismissal goes back to the model.
    if (showMuteDialog) MuteChannelDialog(model.loopId, model::onMuteDialogDismissed)
}

/** One member's row: their name, and "admin" after it for the loop's admins; a click hands the member on. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MemberItem(
    contact: PublicUserProfile,
    tagMap: LooperNameMap,
    settings: ChannelSettings,
    onClick: (PublicUserProfile) -> Unit,
    onRemove: (PublicUserProfile) -> Unit,
) {
    val context = LocalContext.current
    Row(
        Modifier.fillMaxWidth().clickable { onClick(contact) }.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the spare width, which pushes the admin label to the row's end.
        Text(contactDisplayName(contact, context, tagMap, false), Modifier.weight(1f), color = AppTheme.colors.text.primary)
        // A member counts as an admin when their id is in the settings' adminIds; everyone else
        // gets no label.
        if (contact.id in settings.adminIds) {
            Text(stringResource(R.string.admin_label), color = AppTheme.colors.text.secondary, style = AppTheme.typography.label)
        }
    }
}

/** A setting's row: its [icon], [title] and current [value], then [trailing]; a click opens its choices. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoopInfoSettingRow(
    modifier: Modifier,
    icon: ImageVector,
    title: String,
    value: String,
    highlighted: Boolean,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit,
) {
    // The caller's modifier is chained after clickable, so any padding it adds lies inside the
    // click area and the ripple covers the whole row.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).then(modifier), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppTheme.colors.icon)
        Column(Modifier.weight(1f).padding(horizontal = Dimens.spacingMedium)) {
            Text(title, color = AppTheme.colors.text.primary)
            Text(value, color = AppTheme.colors.text.secondary, style = AppTheme.typography.label)
        }
        trailing()
    }
}

/** The setting's four choices, [current] marked; choosing one hands it to [onSelect]. */
@Composable
fun ActionStatePicker(current: ActionState, onDismiss: () -> Unit, onSelect: (ActionState) -> Unit) {
    // The empty buttons slot leaves no OK or Cancel: a choice goes to onSelect, and a tap outside
    // or a back press goes to onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column {
                ActionState.entries.forEach { state ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(state) }.testTag("ActionState." + state.name),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and its radio button both call onSelect, so a tap anywhere on
                        // the row picks that state.
                        RadioButton(selected = state == current, onClick = { onSelect(state) })
                        // The label is found by ordinal, so the state at ordinal 2 shows
                        // action_state_third.
                        Text(stringResource(actionStateLabels[state.ordinal]))
                    }
                }
            }
        },
        buttons = {},
    )
}

/**
 * The order must match ActionState's declaration order, with one string per constant, because the
 * picker indexes this list by ordinal.
 */
private val actionStateLabels = listOf(
    R.string.action_state_first, R.string.action_state_second, R.string.action_state_third, R.string.action_state_fourth,
)
