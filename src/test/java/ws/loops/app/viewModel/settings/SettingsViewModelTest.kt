package ws.loops.app.viewModel.settings

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import settings.ThemeStates
import settings.readThemeState
import ws.loops.app.core.LoopsApplication

/** The settings screen's theme switches, on the view model the app's component makes for Ann's session. */
class SettingsViewModelTest : SignedInSessionTest() {
    private val context get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    private lateinit var model: SettingsViewModel

    private fun settings() = (LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(SettingsViewModel::class.java).get() as SettingsViewModel).also { model = it }

    /**
     * The theme stored for the next start once [write]'s job is done (each switch writes in its own job beside the view
     * model's long-running ones: a later write must not be read while an earlier one still runs).
     */
    private fun written(write: () -> Unit): ThemeStates = runBlocking {
        val running = model.viewModelScope.coroutineContext.job.children.toSet()
        write()
        (model.viewModelScope.coroutineContext.job.children.toSet() - running).joinAll()
        readThemeState(context)
    }

    @Test fun theSystemSwitchStoresSystemAndTurnedOffKeepsTheDarkModeStored() {
        val settings = settings()
        assertEquals(ThemeStates.DARK, written { settings.setDarkMode(true) })
        assertEquals(ThemeStates.DARK, written { settings.setUseSystemSettings(false) })
        assertEquals(ThemeStates.SYSTEM, written { settings.setUseSystemSettings(true) })
        assertEquals(ThemeStates.LIGHT, written { settings.setUseSystemSettings(false) })
    }
}
