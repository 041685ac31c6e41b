package app.ui.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's theme and dimensions under the package that some screens import them from (`app.theme` holds them). */
typealias AppTheme = app.theme.AppTheme
typealias Dimens = app.theme.Dimens

/** A tool bar's navigation button, as the text input screen names it (`ToolBarNavigation(NavigationIcon.Back, onBack)`). */
typealias ToolBarNavigation = app.widgets.ToolBarAction

/** The tool bars' navigation icons. */
object NavigationIcon {
    val Back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
