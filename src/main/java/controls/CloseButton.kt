package controls

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The close button ([app.ui.buttons.CloseButton]) placed by [modifier], as the upgrade dialog calls it. */
@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier) { app.ui.buttons.CloseButton(onClick = onClick) }
}
