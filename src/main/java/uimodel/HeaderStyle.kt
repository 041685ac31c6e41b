package uimodel

import androidx.compose.ui.text.TextStyle

/** The style of a step's title (StepScaffold's header); without one the theme's headline. */
class HeaderStyle(val textStyle: TextStyle)
