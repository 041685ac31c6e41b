package app.link

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A link's card, as the shared-text preview shows it: the link's title, over a progress bar while [isLoading]. */
@Composable
fun LinkPreview(modifier: Modifier, title: String, isLoading: Boolean) {
    Column(modifier) {
        Text(title, style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}
