package toolbar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** A toolbar's button: the icon [iconRes] (in [tint]) that runs [onClick]. */
@Composable
fun ToolbarIconButton(iconRes: Int, tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painterResource(iconRes), contentDescription = null, tint = tint)
    }
}
