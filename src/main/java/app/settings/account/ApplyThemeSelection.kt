/*
 * Maps the two flags to one theme mode and saves it through the view model's data store.
 */
package app.settings.account

import app.theme.ThemeMode
import ws.loops.app.viewModel.settings.SettingsViewModel

/**
 * Applies theme selection
 *
 * Sets app theme to system, dark or light
 *
 */
class ApplyThemeSelection(
    private val viewModel: SettingsViewModel,
    private val isSystemTheme: Boolean,
    private val isDarkTheme: Boolean
) {
    suspend operator fun invoke() {
        // The system flag is checked first, so (true, true) gives System and isDarkTheme is
        // ignored.
        val theme = if (isSystemTheme) {
            ThemeMode.System
        } else {
            if (isDarkTheme) {
                ThemeMode.Dark
            } else {
                ThemeMode.Light
            }
        }
        viewModel.dataStore.setUiTheme(theme)
    }
}
