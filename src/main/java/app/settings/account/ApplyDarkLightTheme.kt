package app.settings.account

import app.theme.ThemeMode
import ws.loops.app.viewModel.settings.SettingsViewModel

/**
 * Applies dark/light theme selection
 *
 * Sets app theme based on user choice
 *
 */
class ApplyDarkLightTheme(
    private val viewModel: SettingsViewModel,
    private val isDarkTheme: Boolean
) {
    suspend operator fun invoke() {
        // This path never yields ThemeMode.System, only Dark or Light.
        val theme = if (isDarkTheme) ThemeMode.Dark else ThemeMode.Light
        viewModel.dataStore.setUiTheme(theme)
    }
}
