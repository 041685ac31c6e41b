package app.signin

import app.ui.util2.collectAll

/**
 * Suspends for as long as collectAll keeps collecting scopeFlow.
 */
suspend fun MicrosoftAuthProvider.SignInStateWatcher()
{
    scopeFlow.collectAll()
}
