package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The icon of drawable [iconRes] that runs [onClick] when pressed. */
@Composable
fun ClickableIcon(modifier: Modifier, iconRes: Int, onClick: () -> Unit) {
    Icon(painterResource(iconRes), null, modifier.clickable(onClick = onClick))
}
