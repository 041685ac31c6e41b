package app.ui5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A 4 dp gap in a column (the task detail's rows). */
@Composable
fun SpacerSizes4() = Spacer(Modifier.height(4.dp))

/** A full-width line of [thickness] in [color]. */
@Composable
fun AppDivider(thickness: Dp, color: Color) = HorizontalDivider(thickness = thickness, color = color)
