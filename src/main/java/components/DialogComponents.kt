package components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full dialog's surface (the upgrade dialog): its content stacked in it. */
@Composable
fun DialogSurface(modifier: Modifier, content: @Composable () -> Unit) {
    Surface(modifier) { Box { content() } }
}

/** The app's primary button under the name the upgrade dialog imports. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit) =
    buttons.PrimaryButton(modifier = modifier, text = text, onClick = onClick)
