/*
 * Suspends while collecting the Google provider's auth state, discarding each value.
 */
package app.signin

import kotlinx.coroutines.flow.collect

class ProviderReadyCollector(
    private val provider: GoogleAuthProvider
) {

    suspend fun collect() {
        provider.authState.collect()
    }
}
