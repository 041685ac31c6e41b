package app.resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The close icon of the chat import screen. */
val CloseIcon: ImageVector get() = Icons.Filled.Close
