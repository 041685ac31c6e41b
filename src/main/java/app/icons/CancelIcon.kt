package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The cancel mark on loading overlays and buttons. */
val CancelIcon: ImageVector
    get() = Icons.Filled.Close
