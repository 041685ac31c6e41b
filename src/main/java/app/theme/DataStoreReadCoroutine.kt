/*
 * Returns the first value emitted by dispatcherConfig's onboarding flow.
 */
package app.theme

import app.ui.util2.first
import ws.loops.app.core.LoopsApplication

internal suspend fun LoopsApplication.dataStoreReadCoroutine(): Any? {
    return dispatcherConfig.observeOnboardingFlow().first()
}
