package app.theme

/**
 * The theme the user picked; its name is what the data store keeps under PreferenceKeys.themeKey.
 */
enum class ThemeMode { Light, Dark, System }
