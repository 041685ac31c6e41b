package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes and shape of a form's fields and buttons (the email step's). */
val BorderWidth: Dp = 1.dp
val ButtonSpacing: Dp = 8.dp
val ContentSpacing: Dp = 8.dp
val FieldShape: Shape = RoundedCornerShape(8.dp)
