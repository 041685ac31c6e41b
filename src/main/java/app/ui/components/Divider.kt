package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A line in the theme's divider colour, as high and wide as [modifier] makes it. */
@Composable
fun Divider(modifier: Modifier) {
    Box(modifier.background(AppTheme.colors.divider))
}

/** A full-width line of the divider's colour, one dp high. */
@Composable
fun LoopDivider() = Divider(Modifier.fillMaxWidth().height(1.dp))
