package ws.loops.app.viewModel.settings

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import app.theme.ThemeMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import settings.ThemeStates
import settings.readThemeState
import ws.loops.app.core.LoopsApplication

/** The settings screen's theme switches, on the view model the app's component makes for Ann's session. */
class SettingsViewModelTest : SignedInSessionTest() {
    private val context get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    private fun settings() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(SettingsViewModel::class.java).get() as SettingsViewModel

    /** Waits (main looper run, up to 10 s) until the stored theme, which the next start applies, is [expected]. */
    private fun awaitStored(settings: SettingsViewModel, expected: ThemeStates) {
        val until = System.currentTimeMillis() + 10_000
        while (runBlocking { readThemeState(context) } != expected || settings.locale.value?.name?.uppercase() != expected.name) {
            check(System.currentTimeMillis() < until) { "theme stayed ${runBlocking { readThemeState(context) }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test fun theDarkModeChosenInSettingsIsStoredForTheNextStart() {
        val settings = settings()
        settings.setDarkMode(true)
        awaitStored(settings, ThemeStates.DARK)
        assertEquals(ThemeMode.Dark, settings.locale.value)
    }

    @Test fun theSystemSwitchStoresSystemAndTurnedOffKeepsTheDarkModeShown() {
        val settings = settings()
        settings.setDarkMode(true)
        awaitStored(settings, ThemeStates.DARK)
        settings.setUseSystemSettings(false)
        Thread.sleep(200)
        awaitStored(settings, ThemeStates.DARK)
        settings.setUseSystemSettings(true)
        awaitStored(settings, ThemeStates.SYSTEM)
        settings.setUseSystemSettings(false)
        awaitStored(settings, ThemeStates.LIGHT)
    }
}
