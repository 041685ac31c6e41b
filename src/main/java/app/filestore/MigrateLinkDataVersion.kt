/*
 * Clears the link store, then records LINK_DATA_VERSION in preferences; a failed write is only
 * logged, so the cleared store stays cleared.
 */
package app.filestore

import androidx.core.content.edit
import app.auth.PreferenceStore
import logging2.AppLogger

suspend fun LinkDataCache.migrateLinkDataVersion(preferences: PreferenceStore) {
    clearStore()

    try {
        preferences.prefs.edit {
            putInt("link_data_version", LINK_DATA_VERSION)
            apply()
        }
    } catch (error: Throwable) {
        AppLogger.error("Failed to set link data version", error)
    }
}
