/*
 * Implements UserProvider by passing contact uploads straight to the profile endpoint and by
 * pushing the device time zone, remembered in preferences, to the server.
 */
package app.messaging2

import androidx.core.content.edit
import app.auth.PreferenceStore
import logging2.AppLogger
import java.util.TimeZone
import ws.loops.common.messaging.api.UserProvider
import ws.loops.common.network.ProfileEndpoint

class UserProfileProvider(
    private val profileEndpoint: ProfileEndpoint,
    private val preferences: PreferenceStore,
) : UserProvider {
    override suspend fun loadUsers(userId: String, phoneNumberNames: Map<String, String>, contacts: List<ProfileEndpoint.RawContact>) =
        profileEndpoint.updateContacts(userId, phoneNumberNames, contacts)

    // Sends the device time zone to the server only when it differs from the last one stored.
    override suspend fun loadCurrentUser(): Result<Unit> {
        val timeZonePrefKey = "last_time_zone"
        val lastTimeZoneId = preferences.prefs.getString(timeZonePrefKey, null)
        val currentTimeZoneId = TimeZone.getDefault().id
        AppLogger.debug("current time zone: $currentTimeZoneId")
        // On a first run the stored value is null, so the zone is always sent.
        if (lastTimeZoneId == currentTimeZoneId) return Result.success(Unit)
        AppLogger.debug("updating time zone")
        val result = profileEndpoint.updateTimeZoneId(currentTimeZoneId)

        // Saving only after success means a failed update is retried on the next call.
        if (result.isSuccess) {
            // A save failure is only logged, and the server result is still returned.
            runCatching {
                preferences.prefs.edit {
                    putString(timeZonePrefKey, currentTimeZoneId)
                    apply()
                }
            }.onFailure { ex -> AppLogger.errorWithThrowable("Failed to set last time zone id", ex) }
        }
        return result
    }
}
