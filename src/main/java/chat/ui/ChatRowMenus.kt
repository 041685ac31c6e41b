/*
 * Lays out menu items as one horizontally scrolling row of MenuItem composables, choosing a shared
 * width rule from the item count and per-item colors from the theme. Colors and the width rule are
 * remembered, and each item's click lambda reads the latest callback through an updated state, so
 * a recomposition with a new callback does not rebuild the items.
 */
package chat.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.menu.ChatRowDeleteMenuItem
import app.chat.menu.MenuItem
import app.theme.AppTheme
import app.theme.Dimens
import androidx.compose.ui.platform.testTag

/**
 * Default row modifier: full width with the navigation bar inset added as padding.
 */
val menuModifier = Modifier.fillMaxWidth().navigationBarsPadding()

/**
 * Horizontally scrollable row of [menuItems].
 *
 * With more than five items each item gets a fixed width based on the screen width,
 * otherwise the items share the row's width equally.
 *
 * Delete items are drawn in the palette's destructive color.
 */
@Composable
fun ChatRowMenu(modifier: Modifier = menuModifier,
                menuItems: List<MenuItem>,
                verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
                iconSize: Dp = Dimens.iconSize,
                enabled: Boolean = false,
                onMenuItemClick: (menuItem: MenuItem) -> Unit) {

    val configuration = LocalConfiguration.current
    // Fixed item width for long lists, e.g. a 360dp screen gives 360 / 5.6 ≈ 64.3dp, so about five
    // and a half items show at once.
    val spaceWidth = remember { (configuration.screenWidthDp / 5.6f).dp }
    val iconColor = AppTheme.colors.content.icon
    val labelColor = AppTheme.colors.content.text
    val deleteIconColor = AppTheme.palette.error
    // The destructive label color is the icon color at 75% alpha, recomputed only when the
    // palette's error color changes.
    val deleteLabelColor = remember(deleteIconColor) { deleteIconColor.copy(alpha = 0.75f) }
    // Lets the remembered per-item click lambdas call the newest onMenuItemClick without being
    // recreated.
    val onClick by rememberUpdatedState(onMenuItemClick)

    Row(
        modifier.horizontalScroll(rememberScrollState()).testTag("ChatRowMenu"),
        verticalAlignment = verticalAlignment
    ) {
        // One modifier instance is shared by all items and is rebuilt only when the list changes.
        val itemModifier = remember(menuItems) {
            // Six items on a 360dp screen take 6 × 64.3 ≈ 386dp, wider than the screen, so the row
            // scrolls; five or fewer split the width equally, each with Dimens.spaceXs padding on
            // both sides.
            if (menuItems.size > 5) {
                Modifier.width(spaceWidth)
            } else {
                Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.spaceXs)
            }
        }
        // key ties each item's remembered colors and click lambda to that item, so they follow it
        // when the list is reordered.
        menuItems.forEach { menuItem ->
            key(menuItem) {
                // ChatRowDeleteMenuItem instances get the destructive colors; every other item
                // uses the theme's content colors.
                val textColor = remember(menuItem, deleteLabelColor, labelColor) {
                    if (menuItem is ChatRowDeleteMenuItem) deleteLabelColor else labelColor
                }
                val tint = remember(menuItem, deleteIconColor, iconColor) {
                    if (menuItem is ChatRowDeleteMenuItem) deleteIconColor else iconColor
                }
                // A test tag is added only when the item supplies one; enabled is passed on and
                // decides whether MenuItem caps the label width.
                MenuItem(
                    menuItem.testTag?.let { itemModifier.testTag(it) } ?: itemModifier,
                    enabled = enabled,
                    iconRes = menuItem.iconRes,
                    textRes = menuItem.titleRes,
                    textColor = textColor,
                    iconSize = iconSize,
                    tint = tint,
                    onClick = remember(menuItem) { { onClick(menuItem) } }
                )
            }
        }
    }
}
