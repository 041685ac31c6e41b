package app.ui4

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of a form's full-width field and button rows. */
val contentPadding: Dp = 48.dp
