/*
 * Supplies the confirm button's label for the time dialog: a string resource in the accent colour
 * and label style, written as a RowScope extension for use inside button content.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTheme

object TextButtonLabel {
    @Composable
    fun RowScope.renderItem() {
        val stringResource = stringResource(2131887071)
        Text(
            text = stringResource,
            color = AppTheme.palette.accent,
            style = AppTheme.typography.label,
        )
    }
}
