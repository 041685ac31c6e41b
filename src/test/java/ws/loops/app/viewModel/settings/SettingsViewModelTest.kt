package ws.loops.app.viewModel.settings

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import settings.ThemeStates
import settings.readThemeState
import ws.loops.app.core.LoopsApplication

/** The settings screen's theme switches, on the view model the app's component makes for Ann's session. */
class SettingsViewModelTest : SignedInSessionTest() {
    private val context get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    private fun settings() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(SettingsViewModel::class.java).get() as SettingsViewModel

    /** The theme stored for the next start once the switch's write is done (waits up to 10 s for [expected]). */
    private fun stored(expected: ThemeStates): ThemeStates = runBlocking {
        withTimeoutOrNull(10_000) { while (readThemeState(context) != expected) delay(20) }
        readThemeState(context)
    }

    @Test fun theDarkModeChosenInSettingsIsStoredForTheNextStart() {
        val settings = settings()
        settings.setDarkMode(false)
        assertEquals(ThemeStates.LIGHT, stored(ThemeStates.LIGHT))
        settings.setDarkMode(true)
        assertEquals(ThemeStates.DARK, stored(ThemeStates.DARK))
    }

    @Test fun theSystemSwitchStoresSystemAndTurnedOffKeepsTheDarkModeStored() {
        val settings = settings()
        settings.setDarkMode(true)
        assertEquals(ThemeStates.DARK, stored(ThemeStates.DARK))
        settings.setUseSystemSettings(false)
        Thread.sleep(300)
        assertEquals(ThemeStates.DARK, stored(ThemeStates.DARK))
        settings.setUseSystemSettings(true)
        assertEquals(ThemeStates.SYSTEM, stored(ThemeStates.SYSTEM))
        settings.setUseSystemSettings(false)
        assertEquals(ThemeStates.LIGHT, stored(ThemeStates.LIGHT))
    }
}
