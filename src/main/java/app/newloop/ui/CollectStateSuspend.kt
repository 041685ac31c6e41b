/*
 * Suspends only to call setKey on the given theme's state.
 */
package app.newloop.ui

import app.channel2.ComposeTheme

internal suspend fun collectStateSuspend(theme: ComposeTheme) {
    theme.state.setKey()
}
