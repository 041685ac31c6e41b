package app.theme

import app.ui.util2.first
import ws.loops.app.core.LoopsApplication

internal suspend fun LoopsApplication.dataStoreReadCoroutine(): Any? {
    val corePreferences: UserPreferencesRepository = dispatcherConfig
    val preferencesFlow = corePreferences.observeOnboardingFlow()

    // Returns only the first onboarding value, not later updates.
    return preferencesFlow.first()
}
