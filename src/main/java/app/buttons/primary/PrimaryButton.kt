package app.buttons.primary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The filled button under the name the template detail calls it (`isLoading` shows the progress instead of the text). */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, isLoading: Boolean = false, onClick: () -> Unit) {
    buttons.PrimaryButton(modifier = modifier, text = text, enabled = enabled, loading = isLoading, onClick = onClick)
}
