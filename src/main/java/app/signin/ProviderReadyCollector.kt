package app.signin

import app.ui.util2.collectAll

class ProviderReadyCollector(
    private val provider: GoogleAuthProvider
) {

    /**
     * Suspends while authState is collected; returns only when collectAll does.
     */
    suspend fun collect() {
        collectAll(provider.authState)
    }
}
