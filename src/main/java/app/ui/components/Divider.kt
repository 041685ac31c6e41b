package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A line in the theme's divider colour, as high and wide as [modifier] makes it. */
@Composable
fun Divider(modifier: Modifier) {
    Box(modifier.background(AppTheme.colors.divider))
}
