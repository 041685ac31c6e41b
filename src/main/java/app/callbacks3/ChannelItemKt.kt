package app.callbacks3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.FlipCard
import channelui.UnreadBadge
import channelui.channelDisplayName
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.model2.Avatar
import app.model2.ChannelType
import domain.NotificationLevel
import app.model2.ParticipantState
import layouts.ListItemRow
import app.media2.ChannelCoverModel
import messages.messagePreview
import rules.isRestrictedChannel
import app.state2.ElevationSpec
import theme.Dimensions
import app.theme.LoopTheme
import app.theme.ThemeTokens3
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

val IconSize = 48.dp
val ItemSpacing = 20.dp
val ItemPadding = Modifier.padding(start = Dimensions.spacingLarge)

@Composable
fun ChannelItem(
    modifier: Modifier = Modifier,
    count: Int = 1,
    channel: Channel,
    isOwn: Boolean = false,
    showAvatar: Boolean = false,
    contact: ElevationSpec = DefaultElevationSpec,
    message: Message?,
    previousMessage: Message? = null,
    hasHeader: Boolean = false,
    hasFooter: Boolean,
    activeAdminIds: ChannelSettings,
    knownLoopersNameMap: LooperNameMap,
    state: ParticipantState? = null,
    timeLabel: String? = null,
    count2: Int? = null,
    showTimestamp: Boolean = false,
    showReadReceipt: Boolean = false,
    showEdited: Boolean = false,
    title: String? = null,
    hasFooter2: Boolean = false,
    onLongClick: ((Channel, Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val accent = LoopTheme.colors.accent
    val onSurface = LoopTheme.contentColors.text.secondary
    val subtitle = channelDisplayName(channel, knownLoopersNameMap)
    // Keyed on channel.type() alone, so changes to other channel fields keep the earlier result
    // until the type changes.
    val target = remember(channel.type()) {
        com.bumptech.glide.e_2.V(channel)
    }
    // These values depend only on the channel and are recomputed whenever it changes.
    val mismatched = remember(channel) {
        com.bumptech.glide.e_2.Z(channel)
    }
    val directChat = remember(channel) {
        com.bumptech.glide.e_2.s0(channel) && !isRestrictedChannel(channel)
    }
    val specialChat = remember(channel) {
        channel.isSpecial()
    }
    val cover = remember(channel) {
        com.bumptech.glide.e_2.U(channel)?.let { ChannelCoverModel(it) }
    }
    // Without a message, the preview text comes from the channel instead. context is not a key, so
    // a new context alone does not refresh it.
    val formattedTime = remember(message, channel) {
        message?.let { messagePreview(it, context) } ?: com.bumptech.glide.e_2.i0(channel, context)
    }
    // The accent color needs a non-null, non-zero count2 and showTimestamp off. For example,
    // count2 = 3 with showTimestamp false gives accent, while count2 = 0 or null gives onSurface.
    val secondaryColor = remember(showTimestamp, count2) {
        if (count2 != null && count2 != 0 && !showTimestamp) accent else onSurface
    }
    // This flag and the next three are always false when hasFooter is false.
    val useBadge = hasFooter && mismatched
    val memberCount = channel.members()
    // A header always hides the indicator. Otherwise the value is recomputed when memberCount
    // changes, not on every channel change.
    val hasMemberIndicator = remember(hasHeader, memberCount) {
        if (hasHeader) false else com.bumptech.glide.e_2.a0(channel)
    }
    val isPlayerState = hasFooter && directChat
    val showStarredIcon = hasFooter && com.bumptech.glide.e_2.q0(channel)
    val isAdminDirect = remember(activeAdminIds, hasFooter, channel) {
        hasFooter && com.bumptech.glide.e_2.t0(channel, activeAdminIds)
    }
    val favoriteStar = painterResource(2131231223)
    // Built once per composition. ItemSpacing here also sets the icon size.
    val iconModifier = remember { Dimensions.baseModifier.size(ItemSpacing) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Avatar(
            size = IconSize,
            contentScale = ContentScale.Crop,
            model = cover,
            style = contact,
            isGroup = com.bumptech.glide.e_2.m0(channel),
            badgeCount = target,
            // The avatar is only clickable for channels that allow it
            onClick = if (com.bumptech.glide.e_2.k0(channel)) onClick else null,
        )
        Column(modifier = ItemPadding) {
            // One shared modifier for the title and subtitle rows, so both left parts take the
            // remaining width the same way and the trailing content keeps its natural size.
            val weightModifier = remember {
                Dimensions.baseModifier.weight(1f).padding(end = Dimensions.spacingSmall)
            }
            Row(
                modifier = FullWidthRowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ListItemRow(
                    modifier = weightModifier,
                    leading = { ChannelStateIndicator(state, onSurface, favoriteStar) },
                    title = { ChannelTitleText(timeLabel, subtitle, showEdited, title) },
                    trailing = {
                        ChannelFlags(
                            specialChat,
                            channel,
                            showAvatar,
                            useBadge,
                            isPlayerState,
                            showStarredIcon,
                            isAdminDirect,
                            hasMemberIndicator,
                            isOwn,
                        )
                    },
                )
                ChannelTime(formattedTime, secondaryColor)
            }
            Row(
                modifier = FullWidthRowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                ChannelSubtitle(
                    weightModifier,
                    count,
                    channel,
                    message,
                    previousMessage,
                    knownLoopersNameMap,
                    showEdited,
                    title,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    UnreadBadge(count = count2, muted = showTimestamp)
                    // The icon appears for every notification level except OFF.
                    if (channel.notificationLevel() != NotificationLevel.OFF) {
                        Icon(
                            painter = painterResource(2131231405),
                            contentDescription = stringResource(2131886453),
                            modifier = iconModifier,
                            tint = ThemeTokens3.colors.icon.primary,
                        )
                    }
                    if (hasFooter2) {
                        Icon(
                            painter = com.facebook.imagepipeline.nativecode.b_2.m(),
                            contentDescription = stringResource(2131886269),
                            modifier = iconModifier,
                            tint = ThemeTokens3.colors.icon.primary,
                        )
                    }
                    // The toggle is shown only when a long-click callback is supplied.
                    if (onLongClick != null) {
                        // The lambda is rebuilt only when one of these keys changes. It passes the
                        // inverse of showReadReceipt, so the callback receives the requested new
                        // state: true becomes false.
                        val toggle = remember(haptic, onLongClick, channel, showReadReceipt) {
                            {
                                // Haptic feedback fires before the callback, on every toggle.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onLongClick(channel, !showReadReceipt)
                            }
                        }
                        SwipeToReply(iconModifier, showReadReceipt, toggle)
                    }
                }
            }
        }
    }
}

@Composable
fun SwipeToReply(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    // enabled maps to Front, disabled to Back.
    val state = if (enabled) ChannelType.Front else ChannelType.Back
    // The state FlipCard reports is ignored. The card only flips when the caller changes enabled
    // after onClick runs.
    val onStateChange = remember(onClick) {
        { _: ChannelType -> onClick() }
    }
    FlipCard(
        state,
        onStateChange,
        modifier,
        { Icon(Icons.Outlined.Star, contentDescription = null) },
        { Icon(Icons.Filled.Star, contentDescription = null) },
    )
}
