/*
 * Keeps app state in one private SharedPreferences file, behind typed getters and setters for
 * onboarding answers, database paths, the auth token, profile and organization ids, an install
 * UUID and campaign parameters. Each setter writes one key inside runCatching, so a failed write
 * is logged through AppLogger instead of thrown; setCampaignParams is the exception. JSON-valued
 * keys are written with the injected gson and read back with it too, except the token, which is
 * read with its own Gson. A missing key or a failed parse gives null.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging2.AppLogger
import serialization.GsonTypeAdapter
import java.util.UUID
import ws.loops.common.network.FormEndpoint
import ws.loops.common.model.WorkingHours

/**
 * The injected gson writes every JSON-valued key and parses all of them except the stored token.
 */
abstract class PreferenceStore(context: Context, val gson: Gson) {
    /**
     * Opened once per instance with MODE_PRIVATE; sharedPreferences returns this same object, so
     * writes made through either name are seen by both.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /** The same preferences, under the name the view models read. */
    val sharedPreferences: SharedPreferences get() = prefs

    fun setLastOrganizationSize(size: Int) {
        runCatching {
            prefs.edit {
                putInt("last_organization_size", size)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set last organization size", it) }
    }

    /**
     * A null path removes the key, since SharedPreferences treats putString(key, null) as
     * remove(key).
     */
    fun setLastLocalRealmDatabasePath(path: String?) {
        runCatching {
            prefs.edit {
                putString("last_local_realm_database_path", path)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set last local realm database path", it) }
    }

    fun setLastRealmDatabasePath(path: String?) {
        runCatching {
            prefs.edit {
                putString("last_realm_database_path", path)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set last realm database path", it) }
    }

    fun markAsCompanyCreator() {
        runCatching {
            prefs.edit {
                putBoolean("is_company_creator", true)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set company creator", it) }
    }

    /**
     * Returns null without logging when the key is absent. It also returns null, after logging,
     * when the JSON does not parse as the list type given by WorkingHoursListType.
     */
    fun getOnboardingWorkingHours(): List<WorkingHours>? {
        return runCatching {
            prefs.getString("onboarding_working_hours", null)?.let { json ->
                gson.fromJson<List<WorkingHours>>(json, WorkingHoursListType().type).toList()
            }
        }.onFailure { AppLogger.error("Failed to get onboarding working hours", it) }.getOrNull()
    }

    /**
     * Passing null clears the stored hours, so getOnboardingWorkingHours then returns null.
     */
    fun setOnboardingWorkingHours(workingHours: List<WorkingHours>?) {
        runCatching {
            prefs.edit {
                putString("onboarding_working_hours", workingHours?.let(gson::toJson))
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set onboarding working hours", it) }
    }

    fun setOnboardingSendCompletionMetrics(value: Boolean) {
        runCatching {
            prefs.edit {
                putBoolean("onboarding_send_completion_metrics", value)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set onboarding send completion metrics", it) }
    }

    fun markOnboardingNewWorkspace() {
        runCatching {
            prefs.edit {
                putBoolean("onboarding_is_new_workspace", true)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set onboarding is new workspace", it) }
    }

    /**
     * Parses with the injected gson into FormEndpoint.FormData. An absent key gives null;
     * malformed JSON is logged and also gives null.
     */
    fun getOnboardingCompanyFormData(): FormEndpoint.FormData? {
        return runCatching {
            prefs.getString("onboarding_company_form_results", null)?.let { gson.fromJson(it, FormEndpoint.FormData::class.java) }
        }.onFailure { AppLogger.error("Failed to get onboarding company form results", it) }.getOrNull()
    }

    fun setOnboardingCompanyFormData(formData: FormEndpoint.FormData?) {
        runCatching {
            prefs.edit {
                putString("onboarding_company_form_results", formData?.let(gson::toJson))
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set onboarding company form results", it) }
    }

    fun setSubmitOnboardingQuiz(value: Boolean) {
        runCatching {
            prefs.edit {
                putBoolean("submit_onboarding_quiz_key", value)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set submit onboarding quiz", it) }
    }

    fun setBusinessCompany(value: Boolean) {
        runCatching {
            prefs.edit {
                putBoolean("is_business_company", value)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set business company", it) }
    }

    fun setFirstSyncFlag(value: Boolean) {
        runCatching {
            prefs.edit {
                putBoolean("first_sync_flag", value)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set first sync flag", it) }
    }

    /**
     * The whole GetTokenResult object, claims included, is serialized by the injected gson; a null
     * result removes the key.
     */
    fun setTokenResult(result: GetTokenResult?) {
        runCatching {
            prefs.edit {
                putString("token_result", result?.let(gson::toJson))
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set token result", it) }
    }

    /**
     * Each call builds a new Gson just for this read. An absent key returns null; a parse failure
     * is logged and also returns null.
     */
    fun getTokenResult(): GetTokenResult? {
        return runCatching {
            prefs.getString("token_result", null)?.let {
                // The stored claims need their own number handling when read back
                GsonBuilder().setObjectToNumberStrategy(GsonTypeAdapter()).create().fromJson(it, GetTokenResult::class.java)
            }
        }.onFailure { AppLogger.error("Failed to get token result", it) }.getOrNull()
    }

    fun setConversionDataSet(value: Boolean) {
        runCatching {
            prefs.edit {
                putBoolean("conversion_data_set", value)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to mark conversion data as set", it) }
    }

    /**
     * The ids are stored as a string set, so the list has no duplicates and no guaranteed order. A
     * missing key gives an empty list, never null.
     */
    fun getMyProfileIds(): List<String> {
        return prefs.getStringSet("my_profile_ids", null)?.toList().orEmpty()
    }

    fun getOrganizationIds(): List<String> {
        return prefs.getStringSet("organization_ids", null)?.toList().orEmpty()
    }

    fun setProfilePhotoPath(path: String?) {
        runCatching {
            prefs.edit {
                putString("profile_photo_path", path)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set profile photo path", it) }
    }

    fun setActiveProfileId(profileId: String?) {
        runCatching {
            prefs.edit {
                putString("active_profile_id", profileId)
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set active profile id", it) }
    }

    /**
     * The first call generates a random UUID and stores it. Later calls read that value back, so
     * the id stays the same until the key is cleared. A failure is logged and the getOrDefault
     * fallback is returned instead.
     */
    fun getOrCreateUuid(): String {
        return runCatching {
            prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also { uuid ->
                prefs.edit {
                    putString("uuid", uuid)
                    apply()
                }
            }
        }.onFailure { AppLogger.error("Failed to get uuid", it) }.getOrDefault("")
    }

    /**
     * Each call overwrites LOCAL_REALM_DATABASE_ID_KEY with a new random UUID, so any id read
     * before the call no longer matches.
     */
    fun resetLocalDatabaseId() {
        runCatching {
            prefs.edit {
                putString(LOCAL_REALM_DATABASE_ID_KEY, UUID.randomUUID().toString())
                apply()
            }
        }.onFailure { AppLogger.error("Failed to set local database id", it) }
    }

    /** Kept as JSON under the key getCampaignParams reads. */
    fun setCampaignParams(params: Map<String, String>) {
        // Unlike the other setters, this write is not wrapped in runCatching, so an exception here
        // reaches the caller.
        prefs.edit {
            putString("campaign_params", gson.toJson(params))
            apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getCampaignParams(): Map<String, String>? {
        return runCatching {
            // Gson parses into a raw Map. Values written by setCampaignParams are JSON strings and
            // come back as String. The cast to Map<String, String> is unchecked, so a value of
            // another type fails only where it is used.
            prefs.getString("campaign_params", null)?.let { gson.fromJson(it, Map::class.java) as Map<String, String> }
        }.onFailure { AppLogger.error("Failed to get campaign params", it) }.getOrNull()
    }

    companion object {
        /**
         * Name of the single preferences file that prefs opens.
         */
        private const val PREFS_NAME = "loops_preferences"
        /**
         * Public, unlike PREFS_NAME, so the key can be used outside this class.
         */
        const val LOCAL_REALM_DATABASE_ID_KEY = "local_realm_database_id"
    }
}
