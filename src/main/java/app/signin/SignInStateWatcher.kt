package app.signin

import kotlinx.coroutines.flow.collect

/**
 * Suspends for as long as scopeFlow is collected, which keeps it shared.
 */
suspend fun MicrosoftAuthProvider.SignInStateWatcher()
{
    scopeFlow.collect()
}
