package theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** A top bar's action (its icon and what a click does) and the bars' icons, as the libraries screen names them. */
typealias ToolbarAction = app.theme.ClickableAction
typealias AppIcons = app.theme.ResourceIconBase
typealias ToolbarIcon = app.theme.ToolbarIcon

val spacingMedium = app.theme.Dimens.spacingMedium

/** A top bar's place: the screen's width, below the status bar. */
val topBarModifier = Modifier.fillMaxWidth().statusBarsPadding()
