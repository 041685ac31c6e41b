/*
 * Stores app and per-profile settings in the SharedPreferences `prefs` inherited from
 * PreferenceStore: flags, invite counters, recent emoji, a JSON map of cached file paths, and
 * per-channel sets of notification messages encoded as JSON with Gson. Most getters and setters
 * touch a single key and wrap the write in runCatching, so failures are logged through AppLogger
 * instead of thrown. The three notification-message suspend functions read, change and write a
 * channel's string set while holding one shared Mutex. resetProfile wipes every key and then
 * writes back a few values it captured beforehand.
 */
package app.theme

import android.content.Context
import app.auth.PreferenceStore
import app.model2.AuthProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging2.AppLogger
import kotlinx.coroutines.sync.Mutex
import ws.loops.common.messaging.api.NotificationMessage

class LocalDataStore(context: Context, gson: Gson) : PreferenceStore(context, gson) {
    /**
     * Captures the intro flag, recent emoji list and counts, and this profile's add platform and
     * creation time before clearing, because after editor.clear() those reads would return
     * defaults. It then restores them through the setters. Every other key is lost, including
     * notification sets, cached files and other profiles' keys.
     */
    fun resetProfile(profileId: String) {
        val hasIntroScreenBeenEntered = prefs.getBoolean("intro_screen_entered", false)
        val recentEmojiList = getRecentEmojiList()
        val recentEmojiMap = getRecentEmojiCountMap()
        val addPlatform = getAddPlatform(profileId)
        val creationTime = getProfileCreationTime(profileId)

        // If the clear throws, the failure is only logged and the setters below still run.
        runCatching {
            val editor = prefs.edit()
            editor.clear()
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to clear preferences", it)
        }

        // These restores run after the clear, so they are the only values left in prefs. A missing
        // creation time comes back as 0, and a missing platform writes null.
        setIntroScreenEntered(hasIntroScreenBeenEntered)
        setRecentEmojiList(recentEmojiList)
        setRecentEmojiCountMap(recentEmojiMap)
        setAddPlatform(profileId, addPlatform)
        setProfileCreationTime(creationTime, profileId)
    }

    /**
     * Matches keys by a case-sensitive prefix, so every channel's "notification_ids_<channelId>"
     * set is removed in one editor, under the same lock that add and remove use.
     */
    suspend fun clearAllNotificationMessages() {
        runCatching {
            mutex.lock(null)
            try {
                val notificationChannelIds = prefs.all
                    .map { it.key }
                    .filter { it.startsWith(NOTIFICATION_IDS_KEY, ignoreCase = false) }

                // When no keys match, no editor is opened.
                if (notificationChannelIds.isNotEmpty()) {
                    val editor = prefs.edit()
                    notificationChannelIds.forEach { key ->
                        editor.remove(key)
                    }
                    editor.apply()
                    editor.apply()
                }
            } finally {
                // Kept in finally so mutex.unlock runs even when reading or editing throws inside the
                // block.
                mutex.unlock(null)
            }
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to clear all notification messages", it)
        }
    }

    /**
     * A missing key yields an empty map. Callers in this class turn a null parse result into an
     * empty mutable map.
     */
    fun getCachedFiles(): Map<String, String>? {
        val json = prefs.getString("cached_files", null)
        return if (json == null) emptyMap()
        else gson.fromJson(json, object : TypeToken<Map<String, String>>() {})
    }

    /**
     * Returns null when the channel has no stored set, and an empty list when one exists. Entries
     * that fail to parse are logged and dropped. The stored set has no defined order, so the list
     * order is not fixed.
     */
    fun getNotificationMessages(channelId: String): ArrayList<NotificationMessage>? {
        val json = prefs.getStringSet("notification_ids_$channelId", null) ?: return null
        return json.mapNotNull { msgString ->
            runCatching {
                gson.fromJson(msgString, NotificationMessage::class.java)
            }.onFailure {
                AppLogger.errorWithThrowable("Failed to parse notification message for channelId $channelId", it)
            }.getOrNull()
        }.let(::ArrayList)
    }

    /**
     * Returns the creation time stored for the given profile, or 0 if none is stored
     */
    fun getProfileCreationTime(profileId: String) = prefs.getLong("${profileId}_profile_creation_time", 0L)

    fun getRecentEmojiCountMap(): Map<String, Int> {
        val json = prefs.getString("recent_emoji_count_map", null)
        return if (json != null) {
            gson.fromJson(json, object : TypeToken<Map<String, Number>>() {})
                .mapValues { it.value.toDouble().toInt() }
        } else emptyMap()
    }

    /**
     * Uses the ";" delimiter that setRecentEmojiList joins with, so ["a","b"] is stored as "a;b"
     * and read back as ["a","b"]. An empty list is stored as null, so it reads back as
     * emptyList().
     */
    fun getRecentEmojiList(): List<String> {
        val emojiListString = prefs.getString("recent_emoji_list", null)
        if (emojiListString == null) return emptyList()
        return emojiListString.split(";").toList()
    }

    /**
     * Returns null only when the key is absent. A stored string that matches no entry's platform
     * falls back to AuthProvider.Email.
     */
    fun getAddPlatform(profileId: String): AuthProvider? =
        prefs.getString("${profileId}_add_platform", null)?.let { str: String ->
            AuthProvider.entries.firstOrNull { it.platform == str } ?: AuthProvider.Email
        }

    /**
     * Adds or overwrites the entry and rewrites the whole map as JSON. The returned map already
     * holds the new entry when only the persisting step threw.
     */
    fun putCachedFile(key: String, path: String): Map<String, String> {
        val cachedFiles = getCachedFiles()?.toMutableMap() ?: mutableMapOf()
        runCatching {
            cachedFiles[key] = path
            val json = gson.toJson(cachedFiles)
            val editor = prefs.edit()
            editor.putString("cached_files", json)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to put cached file", it)
        }
        return cachedFiles
    }

    /**
     * Stores an empty string rather than removing the key, and always returns an empty map whether
     * or not the write succeeded.
     */
    fun removeAllCachedFiles(): Map<String, String> {
        runCatching {
            val editor = prefs.edit()
            editor.putString("cached_files", "")
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to remove all cached files", it)
        }
        return emptyMap()
    }

    /**
     * Writes only when the key is present. Otherwise the map read from prefs is returned
     * unchanged.
     */
    fun removeCachedFile(key: String): Map<String, String> {
        val cachedFiles = getCachedFiles()?.toMutableMap() ?: mutableMapOf()
        runCatching {
            if (cachedFiles.containsKey(key)) {
                cachedFiles.remove(key)
                val json = gson.toJson(cachedFiles)
                val editor = prefs.edit()
                editor.putString("cached_files", json)
                editor.commit()
                editor.apply()
            }
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to remove cached file", it)
        }
        return cachedFiles
    }

    /**
     * A null channelId still forms a key through the template ("notification_ids_null"). If any
     * stored entry fails to parse, the whole call logs the error and returns false without
     * writing.
     */
    suspend fun removeNotificationMessage(messageId: String?, channelId: String?): Boolean {
        var removed = false
        runCatching {
            mutex.lock(null)
            try {
                val notificationMessages = prefs.getStringSet(
                    "notification_ids_$channelId",
                    null
                ) ?: emptySet()

                val messageObjects = notificationMessages.map<String, NotificationMessage> { msgString ->
                    gson.fromJson(msgString, NotificationMessage::class.java)
                }.toMutableSet()

                // removeIf drops every message with the matching messageId, not just the first.
                // The remaining entries are written back as freshly serialized JSON.
                if (messageObjects.removeIf { it.messageId == messageId }) {
                    val editor = prefs.edit()
                    editor.putStringSet(
                        "notification_ids_$channelId",
                        messageObjects.map(gson::toJson).toSet()
                    )
                    editor.apply()
                    editor.apply()
                    // This is set only after the write is queued, so true means a matching message
                    // was found and the write was issued.
                    removed = true
                }
            } finally {
                mutex.unlock(null)
            }
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to remove message", it)
        }
        return removed
    }

    fun setAllowedToProceedWithEmail(allowed: Boolean) {
        runCatching {
            val editor = prefs.edit()
            editor.putBoolean("allowed_to_proceed_with_email", allowed)
            editor.apply()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set allowed to proceed with email", it)
        }
    }

    /**
     * Passing null to putString removes the key.
     */
    fun setEmailToVerify(email: String?) {
        runCatching {
            val editor = prefs.edit()
            editor.putString("email_to_verify", email)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set email to verify", it)
        }
    }

    fun setIntroScreenEntered(introScreenEntered: Boolean) {
        runCatching {
            val editor = prefs.edit()
            editor.putBoolean("intro_screen_entered", introScreenEntered)
            editor.apply()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set intro screen entered", it)
        }
    }

    /**
     * The profileId-prefixed key is the same one that getProfileCreationTime reads.
     */
    fun setProfileCreationTime(creationTime: Long, profileId: String) {
        runCatching {
            val editor = prefs.edit()
            editor.putLong("${profileId}_profile_creation_time", creationTime)
            editor.apply()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set profile creation time", it)
        }
    }

    fun setProfileNameUpdated(updated: Boolean) {
        runCatching {
            val editor = prefs.edit()
            editor.putBoolean("profile_name_updated", updated)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set profile name updated", it)
        }
    }

    /** Marks a reset of the realm that arrived before the start screen was chosen, for a later start. */
    fun setResetPending(pending: Boolean) {
        runCatching {
            val editor = prefs.edit()
            editor.putBoolean("reset_pending", pending)
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set reset pending", it)
        }
    }

    fun setRecentEmojiList(list: List<String>) {
        runCatching {
            val editor = prefs.edit()
            // An empty list is stored as null, which removes the key, so getRecentEmojiList
            // returns emptyList() for it.
            val emojiString = if (list.isNotEmpty()) list.joinToString(";") else null
            editor.putString("recent_emoji_list", emojiString)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set recent emoji list", it)
        }
    }

    /**
     * Serialized as a JSON object, which getRecentEmojiCountMap reads back with Number values.
     */
    fun setRecentEmojiCountMap(map: Map<String, Int>) {
        runCatching {
            val mapString = gson.toJson(map)
            val editor = prefs.edit()
            editor.putString("recent_emoji_count_map", mapString)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set recent emoji map", it)
        }
    }

    /**
     * There is no runCatching here, so an exception reaches the caller, including resetProfile. A
     * null provider removes the key.
     */
    fun setAddPlatform(profileId: String, addPlatform: AuthProvider?) {
        val editor = prefs.edit()
        editor.putString("${profileId}_add_platform", addPlatform?.platform)
        editor.apply()
        editor.apply()
    }

    /**
     * Returns the new count: a stored 4 becomes 5 and 5 is returned, and the first call returns 1.
     * On failure it logs and returns 0.
     */
    fun incrementExternalInviteCount(): Int =
        runCatching {
            val externalInviteCount = prefs.getInt("external_invite_count", 0)
            val editor = prefs.edit()
            editor.putInt("external_invite_count", externalInviteCount + 1)
            editor.apply()
            editor.apply()
            externalInviteCount + 1
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set external invites count", it)
        }.getOrElse { 0 }

    /**
     * Same scheme as the external counter under its own key, returning the new value, or 0 on
     * failure.
     */
    fun incrementInternalInviteCount(): Int =
        runCatching {
            val internalInviteCount = prefs.getInt("internal_invite_count", 0)
            val editor = prefs.edit()
            editor.putInt("internal_invite_count", internalInviteCount + 1)
            editor.apply()
            editor.apply()
            internalInviteCount + 1
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to set internal invites count", it)
        }.getOrElse { 0 }

    /**
     * Appends the message's JSON to the channel's set. Because it is a set, a second identical
     * JSON string adds nothing.
     */
    suspend fun addNotificationMessage(channelId: String?, message: NotificationMessage?) {
        runCatching {
            mutex.lock(null)
            try {
                val notificationMessages = prefs.getStringSet(
                    "notification_ids_$channelId",
                    null
                ) ?: emptySet()

                val messageStr = gson.toJson(message)
                if (messageStr != null) {
                    // The set is copied because the instance returned by getStringSet must not be
                    // modified in place.
                    val updatedSet = notificationMessages.toMutableSet()
                    updatedSet.add(messageStr)
                    val editor = prefs.edit()
                    editor.putStringSet("notification_ids_$channelId", updatedSet)
                    editor.apply()
                    editor.apply()
                }
            } finally {
                mutex.unlock(null)
            }
        }.onFailure {
            AppLogger.errorWithThrowable("Failed to add message", it)
        }
    }

    /**
     * Shared by the add, remove and clear of notification messages, so their read-modify-write
     * steps run inside the same lock/unlock calls.
     */
    private val mutex = Mutex()

}

/**
 * Channel keys are built as "notification_ids_$channelId", so each of them starts with this prefix
 * and clearAllNotificationMessages finds them.
 */
private const val NOTIFICATION_IDS_KEY = "notification_ids"
