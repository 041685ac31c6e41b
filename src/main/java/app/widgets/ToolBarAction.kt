package app.widgets

import androidx.compose.ui.graphics.vector.ImageVector

/** A tool bar button: its [icon], and what a click does. */
class ToolBarAction(val icon: ImageVector, val onClick: () -> Unit)
