/*
 * Draws a sheet's menu as a column of full-width rows, one per MenuItem in list order. Each row
 * shows the item's icon and title resources. A tap passes the whole item to onItemClick, so the
 * caller decides the action. An empty list draws only the column's vertical padding.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.chat.menu.MenuItem
import app.theme.AppTheme
import app.theme.Dimens

/** A sheet's menu: one row per entry, its icon and title; a tap hands the entry to [onItemClick]. */
@Composable
fun MenuItemList(items: List<MenuItem>, onItemClick: (MenuItem) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = Dimens.paddingSmall)) {
        for (item in items) {
            // Items without a testTag get a plain Modifier, so only tagged rows can be found by UI
            // tests.
            val tagged = item.testTag?.let { Modifier.testTag(it) } ?: Modifier
            // clickable comes before padding, so the padded area around the icon and title is
            // tappable too.
            Row(
                tagged.fillMaxWidth().clickable { onItemClick(item) }
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(item.iconRes), null, Modifier.size(Dimens.iconSize), tint = AppTheme.colors.icon)
                HorizontalSpacer()
                Text(stringResource(item.titleRes), color = AppTheme.colors.text.primary)
            }
        }
    }
}
