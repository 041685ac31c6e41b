/*
 * Waits two seconds, then hands the SAML provider's listener a completion with every field null.
 */
package app.signin

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class DelayedErrorReporter(
    private val provider: SamlAuthProvider
) {
    suspend fun report() {
        delay(2.seconds)
        provider.setListener(SignInCompletionData(null, null, null, null))
    }
}
