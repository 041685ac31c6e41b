/*
 * Suspends only to call setKey on the given theme's state.
 */
package app.newloop.ui

import app.channel2.ComposeTheme

private suspend fun collectStateAltSuspend(theme: ComposeTheme) {
    theme.state.setKey()
}
