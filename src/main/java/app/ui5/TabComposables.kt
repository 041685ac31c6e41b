/*
 * Renders one row for an item: a summary that fills the spare width, an optional action chip and
 * optional trailing content, all vertically centered. The row modifier dims inactive primary
 * items, clips to the shared corner shape and is clickable only when a click handler is given. Row
 * and action callbacks both receive the item itself.
 */
package app.ui5

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.ActionChip
import extensions.isInactive
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import model.PrimaryItem
import modifiers.optionalClickable
import records.SecondaryItem
import theme.AppTheme
import theme.Dimens

object TabComposables {
    /**
     * Used as the action chip's icon size.
     */
    val tabHeight: Dp = 18.dp

    /**
     * The style defaults by the item's runtime type: PrimaryItem gets PrimaryItemStyle,
     * SecondaryItem gets SecondaryItemStyle, and anything else gets DefaultItemStyle. An explicit
     * style overrides this. The name map and admin set are required and are only passed on to the
     * summary.
     */
    @Composable
    fun Tab(
        modifier: Modifier = Modifier,
        item: Any,
        style: ItemStyle = when (item) {
            is PrimaryItem -> PrimaryItemStyle
            is SecondaryItem -> SecondaryItemStyle
            else -> DefaultItemStyle
        },
        horizontalPadding: Dp = Dimens.spacingMedium,
        actionLabel: String? = null,
        actionContentPadding: PaddingValues = PaddingValues(
            Dimens.spacingMedium,
            Dimens.spacingSmall,
            Dimens.spacingMedium,
            Dimens.spacingSmall
        ),
        actionColor: Color = AppTheme.palette.accent,
        actionContentColor: Color = AppTheme.colors.neutral,
        actionBorderColor: Color = AppTheme.colors.outline.subtle,
        actionIcon: Painter = painterResource(2131231349),
        showDetails: Boolean = true,
        isActionLoading: Boolean = false,
        highlighted: Boolean = false,
        subtitle: String? = null,
        onClick: ((Any) -> Unit)? = null,
        knownLoopersNameMap: ImmutableMap<String, String>,
        activeAdminIds: ImmutableSet<String>,
        onActionClick: ((Any) -> Unit)? = null,
        extraContent: (@Composable (Any) -> Unit)? = null,
        trailingContent: (@Composable RowScope.() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null
    ) {
        Row(
            modifier = remember(item, modifier, onClick, horizontalPadding) {
                // Rebuilt only when the item, the incoming modifier, the click handler or the
                // padding changes. Alpha, clip and clickable come before padding, so the dimming,
                // the rounded clip and the click target all include the padded area.
                modifier
                    // Inactive primary items are shown dimmed
                    .alpha(if (item is PrimaryItem && item.isInactive()) 0.7f else 1f)
                    .clip(Dimens.cornerShape)
                    .optionalClickable({ onClick?.invoke(item) }, onClick != null)
                    .padding(horizontal = horizontalPadding)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 with fill makes the summary take all width that the chip and trailing
            // content leave, which pushes them to the end.
            ItemSummary(
                modifier = remember { Dimens.contentModifier.weight(1f, true) },
                item = item,
                knownLoopersNameMap = knownLoopersNameMap,
                activeAdminIds = activeAdminIds,
                style = style,
                showDetails = showDetails,
                highlighted = highlighted,
                subtitle = subtitle,
                extraContent = extraContent,
                onLongClick = onLongClick
            )
            // Needs both a handler and a label; if either is missing, no chip is drawn.
            if (onActionClick != null && actionLabel != null) {
                // While loading, the chip gets enabled = false and loading = true together.
                ActionChip(
                    text = actionLabel,
                    contentColor = actionContentColor,
                    borderColor = actionBorderColor,
                    iconTint = actionContentColor,
                    accentColor = actionColor,
                    textStyle = AppTheme.typography.label,
                    iconSize = tabHeight,
                    highlightColor = actionColor,
                    contentPadding = actionContentPadding,
                    iconPadding = PaddingValues(end = Dimens.spacingSmall),
                    enabled = !isActionLoading,
                    loading = isActionLoading,
                    icon = actionIcon,
                    onClick = { onActionClick(item) }
                )
            }
            // Invoked with the row's own scope, so trailing content can use RowScope modifiers.
            trailingContent?.invoke(this)
        }
    }
}
