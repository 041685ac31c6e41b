/*
 * Suspends only to call reset on the given theme's state.
 */
package app.newloop.ui

import app.channel2.ComposeTheme

private suspend fun resetStateSuspend(theme: ComposeTheme) {
    theme.state.reset()
}
