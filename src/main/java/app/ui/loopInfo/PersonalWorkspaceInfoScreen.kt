/*
 * Shows an info screen for a personal workspace channel: an avatar, the channel name with a
 * personal badge, an admin switch and a row that opens a permission picker. PersonalWorkspaceInfo
 * gathers the channel, user, admin flag, name map and ActionState from the view model's flows. It
 * turns them into display strings and passes them, with view-model callbacks, to the stateless
 * PersonalWorkspaceInfoContent. That content keeps one piece of local state, which decides whether
 * the picker dialog is open.
 */
package app.ui.loopInfo

import app.channel.adminIcon
import app.channel.channelDisplayName
import app.collections.LooperNameMap
import app.compose.collectState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.LoopTheme
import app.theme.ToolbarAction
import app.theme.ToolbarIcon
import app.media2.ChannelCoverModel
import app.model2.ActionState
import app.model2.ImageContent
import model.User
import app.ui.badges.WorkspaceBadge
import app.model2.Avatar
import app.ui.components.LoopDivider
import app.ui.components.HorizontalSpacer as SpacerHorizontal
import app.ui.components.VerticalSpacer as SpacerVertical
import app.channel.ToolbarTitle as Toolbar
import app.ui.settings.PermissionPickerDialog
import app.ui.settings.SettingsRow
import app.toolbar.ToolbarTitle
import app.users.userDisplayName
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel
import ws.loops.common.model.Channel

val AvatarSize = 86.dp

/**
 * Declared once at file level so each recomposition reuses one modifier; padding comes before
 * size, so the start gap sits outside the badge's fixed square.
 */
val BadgeModifier = Modifier.padding(start = Dimens.spacingSmall).size(Dimens.badgeSize)

@Composable
fun PersonalWorkspaceInfo(vm: PersonalWorkspaceInfoViewModel = hiltViewModel()) {
    // Each collectState delegate recomposes this function when its flow emits, so the strings
    // below are rebuilt from the latest values.
    val channel: Channel? by collectState(vm.channelFlow)
    val user: User? by collectState(vm.titleFlow)
    val isAdmin: Boolean by collectState(vm.isAdminFlow)
    val other: LooperNameMap? by collectState(vm.nameMap)
    val ux: ActionState by collectState(vm.statusFlow)
    val ctx = LocalContext.current
    // With no channel yet, let is skipped and orEmpty gives "", so the title renders empty instead
    // of failing on null.
    val channelName = channel?.let { channelDisplayName(it, other, ctx, false) }.orEmpty()
    val authProps = user?.let { userDisplayName(it, ctx, other, true) }.orEmpty()
    // The user's avatarUrl becomes imageUrl below; it stays null when there is no user or no URL.
    val userName = user?.avatarUrl

    // Each view-model method reference is wrapped in remember(vm), so Content gets the same lambda
    // objects across recompositions until the view model changes. The mapping is not by name:
    // toolbar close calls vm::onDisappear, the switch calls vm::showAdminInviteConfirmation, the
    // row calls vm::onBack, and a picker choice calls vm::informAdmin.
    PersonalWorkspaceInfoContent(
        title = channelName,
        checked = isAdmin,
        subtitle = authProps,
        imageUrl = userName,
        state = ux,
        onDismiss = remember(vm) { vm::onBack },
        onChange = remember(vm) { vm::informAdmin },
        onAction = remember(vm) { vm::onDisappear },
        onDisappear = remember(vm) { vm::showAdminInviteConfirmation }
    )
}

@Composable
fun PersonalWorkspaceInfoContent(
    title: String,
    checked: Boolean,
    subtitle: String,
    imageUrl: String?,
    state: ActionState,
    onDismiss: () -> Unit,
    onChange: (ActionState) -> Unit,
    onAction: () -> Unit,
    onDisappear: (Boolean) -> Unit,
) {
    // True while PermissionPickerDialog is shown; the settings row sets it, and dismissing or
    // choosing in the dialog clears it.
    val inviteSent = remember { mutableStateOf(false) }
    val screenModifier = remember { Modifier.fillMaxSize() }

    Column(screenModifier) {
        // The close icon calls onAction; the ToolbarAction is remembered with no key, so it is
        // built on first composition.
        Toolbar(
            title = ToolbarTitle(""),
            navigationAction = remember { ToolbarAction(ToolbarIcon.Close, onAction) },
        )
        // Rebuilt only when imageUrl changes; a null URL gives a null cover.
        val cover =
            remember(imageUrl) {
                imageUrl?.let {
                    ChannelCoverModel(ImageContent(it))
                }
            }
        Column(Modifier.padding(horizontal = Dimens.spacingMedium)) {
            // Both null and blank count as a placeholder, so "" still builds a cover above but the
            // avatar is told to show its placeholder.
            val isPlaceholder = imageUrl.isNullOrBlank()

            // Header: avatar + title
            Avatar(
                size = AvatarSize,
                image = cover,
                round = true,
                isPlaceholder = isPlaceholder,
                name = subtitle,
                placeholderRes = 2131231371,
            )
            SpacerVertical()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    color = LoopTheme.colors.content.primary,
                    style = LoopTheme.typography.title,
                )
                WorkspaceBadge(modifier = BadgeModifier, isPersonal = true)
            }
            SpacerVertical()
            Text(
                stringResource(2131886473),
                color = LoopTheme.colors.content.primary,
                style = LoopTheme.extendedTypography.caption(),
            )
            SpacerVertical()
            LoopDivider()

            // Switch row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(adminIcon(), contentDescription = null, tint = LoopTheme.colors.content.secondary)
                SpacerHorizontal()
                Text(
                    stringResource(2131887133),
                    Modifier.weight(1f),
                    color = LoopTheme.colors.content.primary,
                    style = LoopTheme.typography.body,
                )
                // Toggling passes the new Boolean to onDisappear; the switch shows only the
                // checked value from the caller, so it moves only when the admin flow emits a new
                // value.
                Switch(
                    checked = checked,
                    onCheckedChange = onDisappear,
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = AppColors.accent,
                        uncheckedTrackColor = LoopTheme.colors.trackOff,
                    ),
                )
            }
            LoopDivider()
            SpacerVertical()

            // Permissions section
            Text(
                stringResource(2131886930).uppercase(),
                Dimens.sectionHeaderModifier,
                color = AppTheme.colors.text.muted,
                style = AppTheme.typography.eyebrow,
            )
            // Displays the current ActionState and opens the picker when tapped.
            SettingsRow(
                modifier = Modifier.height(Dimens.listItemHeight).padding(vertical = Dimens.spacingMedium),
                label = stringResource(2131886450),
                value = when (state) {
                    // The when is an expression with no else, so every ActionState value needs a
                    // branch here; adding a value to ActionState breaks compilation until one is
                    // added.
                    ActionState.OFF -> stringResource(2131887070)
                    ActionState.DAYS_1 -> stringResource(2131886688)
                    ActionState.DAYS_7 -> stringResource(2131886429)
                    ActionState.DAYS_90 -> stringResource(2131886430)
                },
                icon = painterResource(2131231405),
                isLoading = false,
                onClick = remember(onDismiss) {
                    {
                        // onDismiss runs first, then the flag flips, so the dialog opens in the
                        // next recomposition.
                        onDismiss()
                        inviteSent.value = true
                    }
                },
                trailing = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
            )
        }

        // Permission picker
        if (inviteSent.value) {
            // It is passed the current state as the preselected choice.
            PermissionPickerDialog(
                selected = state,
                onDismiss = remember { { inviteSent.value = false } },
                onSelect = remember(onChange) {
                    { permission: ActionState ->
                        onChange(permission)
                        // Closing after onChange hands the choice on means the row's value only
                        // updates when the view model's status flow emits again.
                        inviteSent.value = false
                    }
                },
            )
        }
    }
}
