package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A round selection mark of [size]: filled in the brand colour when [selected], else an outlined ring. */
@Composable
fun SelectionIndicator(size: Dp, selected: Boolean) {
    val color = AppTheme.colors.brand.main
    val modifier = Modifier.size(size).semantics { this.selected = selected }
    Box(if (selected) modifier.background(color, CircleShape) else modifier.border(2.dp, color, CircleShape))
}
