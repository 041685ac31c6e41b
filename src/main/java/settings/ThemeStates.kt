/*
 * Maps the stored theme mode onto the three ThemeStates.
 */
package settings

import android.content.Context
import app.theme.PreferenceKeys
import app.theme.ThemeMode
import app.theme.dataStore
import kotlinx.coroutines.flow.first

enum class ThemeStates { LIGHT, DARK, SYSTEM }

/**
 * Reads the theme stored by UserPreferencesRepository.setUiTheme; nothing stored means the system
 * theme.
 */
suspend fun readThemeState(context: Context): ThemeStates {
    val stored = context.dataStore.data.first()[PreferenceKeys.themeKey]
    // A missing key falls back to System, and a stored name that matches no ThemeMode makes
    // valueOf throw.
    return when (ThemeMode.valueOf(stored ?: ThemeMode.System.name)) {
        ThemeMode.Light -> ThemeStates.LIGHT
        ThemeMode.Dark -> ThemeStates.DARK
        ThemeMode.System -> ThemeStates.SYSTEM
    }
}
