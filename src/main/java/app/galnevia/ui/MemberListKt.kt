/*
 * Shows a group's members as small wrapping chips. MemberRow draws one chip: a colored rectangle
 * with an outline, an optional avatar and a one-line label, clickable only when a handler is
 * given. MemberList decides which members get chips. Collapsed, it shows the first three, then
 * either the fourth member or a single overflow chip that calls onShowAllClick; expanded, it shows
 * every member. Chip labels come from the member's name and email, resolved through the looper
 * name map, and the current-workspace member gets a fixed string resource instead of a name.
 */
package app.galnevia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.collections.BorderStyle
import app.collections.ItemList
import app.collections.LooperNameMap
import app.media2.ChannelCoverModel
import app.member.email
import app.member.isCurrentWorkspace
import app.member.isOtherWorkspace
import app.member.name
import app.model2.ImageContent
import app.model2.Member
import app.theme.AppDimens
import app.theme.AppTheme
import app.model2.Avatar
import app.ui.icons.AppIcons
import app.ui.modifier.clickableIfNotNull

/**
 * MemberRow uses ItemWidth as the chip height, ItemHeight as its maximum width and ItemSpacing as
 * the avatar size.
 */
val ItemWidth = 28.dp
val ItemHeight = 90.dp
val ItemSpacing = 16.dp

@Composable
fun MemberRow(
    title: String,
    imageUrl: String?,
    subtitle: String? = null,
    brush: Color? = null,
    enabled: Boolean = true,
    visible: Boolean = false,
    color: Color = AppTheme.colors.content.primary,
    onClick: (() -> Unit)? = null,
) {
    // These colors are read during composition and passed as remember keys, so a theme change
    // rebuilds the cached modifier.
    val surfaceColor = AppTheme.colors.surface
    val borderColor = AppTheme.colors.border.subtle
    val highlightColor = AppTheme.colors.highlight.primary
    // The modifier is rebuilt when visible, brush, the theme colors or onClick change.
    val rowModifier = remember(visible, brush, surfaceColor, borderColor, highlightColor, onClick) {
        // Order matters: clip comes before clickableIfNotNull, so the click ripple stays inside
        // chipShape, and padding comes after, so the padding area also takes clicks.
        Modifier
            .height(ItemWidth)
            .widthIn(max = ItemHeight)
            .drawBehind {
                // Member color as background, outlined with the highlight color when flagged
                drawRect(color = brush ?: surfaceColor)
                drawRect(
                    color = if (visible) highlightColor else borderColor,
                    style = Stroke(width = Stroke.HairlineWidth),
                )
            }
            .clip(AppDimens.chipShape)
            .clickableIfNotNull(onClick)
            .padding(AppDimens.chipPadding)
    }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When enabled is false, no avatar is drawn; the overflow chip relies on this.
        if (enabled) {
            // A null URL yields a null image, and that turns on the person placeholder.
            val image = remember(imageUrl) { imageUrl?.let { ChannelCoverModel(ImageContent(it)) } }
            Avatar(
                size = ItemSpacing,
                image = image,
                placeholder = AppIcons.person,
                circular = true,
                showPlaceholder = image == null,
                text = subtitle,
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppDimens.spacingSmall),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MemberList(
    modifier: Modifier = Modifier,
    members: ItemList<Member>,
    eventColorMap: BorderStyle<String, Color>,
    knownLoopersNameMap: LooperNameMap<String, String>,
    showGiftCategories: Boolean = false,
    onShowAllClick: () -> Unit,
) {
    val context = LocalContext.current
    // This label replaces the name for a member in the current workspace.
    val omitElementIfEmptyList = stringResource(R.string.title_how_it_works)
    // An empty list emits nothing, not even an overflow chip.
    if (members.isEmpty()) return
    // Collapsed rows hold at most five chips; expanded rows use Int.MAX_VALUE, so they wrap only
    // by width.
    val title_messageCount = remember(showGiftCategories) {
        if (showGiftCategories) Int.MAX_VALUE else 5
    }
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        maxItemsInEachRow = title_messageCount,
    ) {
        // Collapsed mode keeps the first three members; the branch below adds the fourth member or
        // an overflow chip.
        val visibleMembers = remember(showGiftCategories, members) {
            if (showGiftCategories) members else members.take(3)
        }
        for (titled in visibleMembers) {
            // Keying by id keeps each member's remembered title and subtitle attached to it when
            // the list reorders.
            key(titled.id) {
                // The label is recomputed only when the member or the name map changes; context is
                // not a key.
                val title = remember(titled, knownLoopersNameMap) {
                    if (titled.isCurrentWorkspace) {
                        omitElementIfEmptyList
                    } else {
                        titled.name(context, knownLoopersNameMap, false)
                    }
                }
                val subtitle = remember(titled, knownLoopersNameMap) {
                    titled.email(context, knownLoopersNameMap, false)
                }
                // A member with no entry in eventColorMap gets a null brush and so the surface
                // fill; other-workspace members get the highlight outline.
                MemberRow(
                    title = title,
                    imageUrl = titled.profileImageUrl,
                    subtitle = subtitle,
                    brush = eventColorMap[titled.id],
                    visible = titled.isOtherWorkspace,
                )
            }
        }
        if (!showGiftCategories) {
            // With exactly four members, the fourth gets its own chip rather than an overflow chip
            // for one member. With one to three members, nothing is added.
            if (members.size == 4) {
                val fourthMember = members[3]
                val title = remember(fourthMember, knownLoopersNameMap) {
                    if (fourthMember.isCurrentWorkspace) {
                        omitElementIfEmptyList
                    } else {
                        fourthMember.name(context, knownLoopersNameMap, false)
                    }
                }
                val subtitle = remember(fourthMember, knownLoopersNameMap) {
                    fourthMember.email(context, knownLoopersNameMap, false)
                }
                MemberRow(
                    title = title,
                    imageUrl = fourthMember.profileImageUrl,
                    subtitle = subtitle,
                    brush = eventColorMap[fourthMember.id],
                    visible = fourthMember.isOtherWorkspace,
                )
            } else if (members.size >= 5) {
                // The label is formatted with the number of hidden members. For example, eight
                // members show three chips plus one overflow chip with the count 5.
                val element_format = stringResource(2131887500, members.size - 3)
                MemberRow(
                    title = element_format,
                    imageUrl = null,
                    enabled = false,
                    color = AppTheme.palette.accent,
                    onClick = onShowAllClick,
                )
            }
        }
    }
}
