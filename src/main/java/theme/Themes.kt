package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** Light theme whatever the system setting. */
fun applyLightTheme(context: Context) = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

/** Dark theme whatever the system setting. */
fun applyDarkTheme(context: Context) = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

/** The theme follows the system setting. */
fun applySystemTheme(context: Context) = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
