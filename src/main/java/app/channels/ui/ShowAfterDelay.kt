/*
 * Sets the state false, suspends in T_2.b(200L), then sets it true.
 */
package app.channels.ui

import H0.l0_2
import app.jobs.T_2

suspend fun ShowAfterDelay(state: l0_2) {
    state.setValue(false)
    T_2.b(200L)
    state.setValue(true)
}
