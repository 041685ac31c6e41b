/*
 * Exposes typed flows over JSON strings held in DataStore preferences, and each flow decodes its
 * key with the repository's Gson on every emission. When the key is absent, some flows fall back
 * to a default object or an empty map, while others emit null, so consumers must handle both.
 * TypeToken subclasses supply the generic types that a class literal cannot carry.
 */
package app.theme

import app.theme.PreferenceKeys.appReviewsMetadataKey as inAppReviewsMetadataKey
import app.theme.PreferenceKeys.chatPositionKey as chatPositionsKey
import app.theme.PreferenceKeys.companyOnboardingUsageDetailsKey
import app.theme.PreferenceKeys.initialAccountSetupTasksKey as accountSetupTasksKey
import app.theme.PreferenceKeys.onboardingCompanyFormResultsKey as formDataKey
import app.theme.PreferenceKeys.onboardingValidationResultKey as organizationValidationKey
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ws.loops.app.provider.InAppReviewsProvider
import ws.loops.common.core.CompanyOnboardingUsageDetails
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.OrganizationEndpoint

fun UserPreferencesRepository.companyOnboardingUsageDetails(): Flow<CompanyOnboardingUsageDetails> =
    dataStore.data.map { preferences ->
        preferences[companyOnboardingUsageDetailsKey]
            ?.let { gson.fromJson(it, CompanyOnboardingUsageDetails::class.java) }
            ?: CompanyOnboardingUsageDetails(false, false, false)
    }

fun UserPreferencesRepository.organizationValidation(): Flow<OrganizationEndpoint.ValidateResponseBody?> =
    dataStore.data.map { preferences ->
        val json = preferences[organizationValidationKey]
        // A blank string also maps to null, not only a missing key.
        if (!json.isNullOrBlank()) {
            gson.fromJson(json, OrganizationEndpoint.ValidateResponseBody::class.java)
        } else {
            null
        }
    }

fun UserPreferencesRepository.inAppReviewsMetadata(): Flow<InAppReviewsProvider.Metadata> =
    dataStore.data.map { preferences ->
        preferences[inAppReviewsMetadataKey]
            ?.let { gson.fromJson(it, InAppReviewsProvider.Metadata::class.java) }
            ?: InAppReviewsProvider.Metadata(0, emptySet(), false, 0L, false)
    }

fun UserPreferencesRepository.chatPositions(): Flow<Map<String?, Any?>> =
    dataStore.data.map { preferences ->
        preferences[chatPositionsKey]
            ?.let { gson.fromJson<Map<String?, Any?>?>(it, ChatPositionMapType().type) }
            ?: emptyMap()
    }

fun UserPreferencesRepository.accountSetupTasks(): Flow<List<String?>?> =
    dataStore.data.map { preferences ->
        preferences[accountSetupTasksKey]
            ?.let { gson.fromJson<List<String?>?>(it, AccountSetupTaskListType().type) }
    }

fun UserPreferencesRepository.formData(): Flow<FormEndpoint.FormData?> =
    dataStore.data.map { preferences ->
        preferences[formDataKey]?.let { gson.fromJson(it, FormEndpoint.FormData::class.java) }
    }

/**
 * Subclassing TypeToken captures List<String?> as a supertype, so Gson can recover the element
 * type at runtime.
 */
class AccountSetupTaskListType : TypeToken<List<String?>?>()
