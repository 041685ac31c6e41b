package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** The floating add button's icon. */
val floatingButtonIcon: ImageVector = Icons.Filled.Add
