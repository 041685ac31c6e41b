package settings

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.theme.PreferenceKeys
import app.theme.ThemeMode
import app.theme.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeStatesTest {
    @Test
    fun readsTheStoredThemeAndFallsBackToSystem() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.dataStore.edit { it.remove(PreferenceKeys.themeKey) }
        assertEquals(ThemeStates.SYSTEM, readThemeState(context))
        context.dataStore.edit { it[PreferenceKeys.themeKey] = ThemeMode.Dark.name }
        assertEquals(ThemeStates.DARK, readThemeState(context))
        context.dataStore.edit { it[PreferenceKeys.themeKey] = ThemeMode.Light.name }
        assertEquals(ThemeStates.LIGHT, readThemeState(context))
    }
}
