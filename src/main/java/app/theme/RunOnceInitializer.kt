package app.theme

import kotlinx.coroutines.sync.withLock

private suspend fun AuthManager.runOnceInitializer() = tokenMutex.withLock {
    // The check sits inside the lock, so concurrent callers never initialize twice.
    if (!signedIn) {
        loggedInComponentManager.initialize()
        signedIn = true
    }
}
