package theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The phone number step's sizes: its rows' height, its square buttons' shape and its texts' width.

val RowHeight: Dp = 56.dp

val ButtonShape: Shape = RoundedCornerShape(8.dp)

val TextModifier: Modifier = Modifier.fillMaxWidth()
