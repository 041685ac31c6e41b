package app.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.theme.AppTheme

/** A close (×) button in [tint]. */
@Composable
fun CloseButton(tint: Color = AppTheme.colors.content.secondary, onClick: () -> Unit) {
    IconButton(onClick, Modifier.testTag("CloseButton")) { Icon(Icons.Filled.Close, null, tint = tint) }
}

/** A search (magnifier) button. */
@Composable
fun SearchButton(onClick: () -> Unit) {
    IconButton(onClick, Modifier.testTag("SearchButton")) { Icon(Icons.Filled.Search, null, tint = AppTheme.colors.content.secondary) }
}
