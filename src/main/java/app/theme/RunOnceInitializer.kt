/*
 * Initializes logged-in components only while signedIn is false, with the check and flag update
 * serialized by stateMutex.
 */
package app.theme

import kotlinx.coroutines.sync.withLock

internal suspend fun AuthManager.runOnceInitializer() = stateMutex.withLock {
    if (!signedIn) {
        loggedInComponentManager.initialize()
        signedIn = true
    }
}
