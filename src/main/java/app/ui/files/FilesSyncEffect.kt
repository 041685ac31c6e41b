/*
 * Only calls c on stateHolder's a, and as a suspend function it must run in a coroutine.
 */
package app.ui.files

import app.channel2.t0_2

internal suspend fun FilesSyncEffect(stateHolder: t0_2) {
    stateHolder.a.c()
}
