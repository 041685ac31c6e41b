/*
 * Records the current time in milliseconds as the last entry into My Network.
 */
package app.network3

import app.auth.DateUtils
import app.theme.UserPreferencesRepository

suspend fun UserPreferencesRepository.WaitForSyncSuspend() {
    val currentTime = DateUtils.nowMillis()
    this.setLastEnteredMyNetwork(currentTime)
}
