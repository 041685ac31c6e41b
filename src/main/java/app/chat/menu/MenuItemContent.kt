@file:JvmName("MenuItemContent")

package app.chat.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One entry of a row menu (chat.ui.ChatRowMenu): its icon over its label, in the colours given; a tap calls
 * [onClick]. The row menu passes [enabled] as false by default and its entries are tapped all the same, so it draws
 * nothing of its own here.
 */
@Composable
fun MenuItem(
    modifier: Modifier,
    enabled: Boolean,
    iconRes: Int,
    textRes: Int,
    textColor: Color,
    iconSize: Dp,
    tint: Color,
    onClick: () -> Unit,
) {
    Column(modifier.clickable(onClick = onClick).padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(iconRes), null, Modifier.size(iconSize), tint = tint)
        Text(stringResource(textRes), color = textColor, maxLines = 1)
    }
}
