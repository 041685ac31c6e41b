/*
 * Wraps the SSO network endpoint for sign-in and linked accounts: building provider auth URLs,
 * linking and unlinking a platform, pulling contacts and favorites, and calendar and meeting
 * calls. Most methods unwrap the endpoint's Result with getOrThrow inside runCatching, so endpoint
 * errors and rejected providers come back as a failed Result rather than a thrown exception.
 * Linking and unlinking both write the pending-platform preference and then refresh token claims.
 * Contacts and favorites share one conversion that drops the signed-in user's own entry and
 * enriches each contact from the profile store.
 */
package app.signin

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import metrics.MetricsProvider
import app.model2.PublicUserProfile
import app.auth.TokenManager
import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.model2.AuthProvider
import app.sync.ProfileRepository
import app.theme.LocalDataStore
import com.bumptech.glide.d_2
import logging2.AppLogger
import java.util.UUID
import ws.loops.common.network.InstantMeetingType
import ws.loops.common.network.SSOEndpoint
import ws.loops.common.network.SSOEndpoint.ContactItem
import ws.loops.common.network.SSOEndpoint.ProfileResponse

/**
 * Holds no mutable state of its own; every call goes to the endpoint, the token manager or the
 * preferences.
 */
class SsoRepository(
    private val firebaseToken: TokenManager,
    private val ssoEndpoint: SSOEndpoint,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val metricsProvider: MetricsProvider,
    private val preferences: LocalDataStore,
) {
    /**
     * Lazy, so the logged-in profile repository is first looked up when a contact list is
     * converted, not when this repository is built.
     */
    private val selfProfile: ProfileRepository by lazy { loggedInComponentManager.userProfileRepository() }

    suspend fun getSsoAuthUrl(
        platform: AuthProvider,
        scopes: List<String>,
        codeVerifier: String,
        state: String,
        redirectUri: String,
        offline: Boolean
    ): Result<Pair<String, String>> = runCatching {
        // Any provider other than SAML or Microsoft fails the Result with IllegalArgumentException.
        val authUrlResult = when {
            // SAML uses the generic SSO auth url (ordinal 2 was Microsoft, which then never got its own url)
            platform == AuthProvider.SAML -> {
                ssoEndpoint.generateSSOAuthUrl(
                    codeVerifier, state, redirectUri, offline
                )
            }
            platform == AuthProvider.Microsoft -> {
                ssoEndpoint.generateMicrosoftAuthUrl(
                    scopes, state, redirectUri, offline
                )
            }
            else -> {
                throw IllegalArgumentException("unexpected platform type $platform")
            }
        }

        // Returns the endpoint's code, or an empty string when it is null, paired with the URL;
        // the caller gets both in that order.
        authUrlResult.getOrThrow().let { return@let it.code.orEmpty() to it.url }
    }

    suspend fun refreshSsoSession(
        platform: AuthProvider,
        offline: Boolean,
        accessToken: String?,
        state: String?
    ): Result<Unit> = runCatching {

        // A failure here ends the block and runs the onFailure below, so the claims refresh and
        // preference clearing are skipped.
        ssoEndpoint.addPlatform(platform.platform, accessToken, state, offline).getOrThrow()
        // A failed claims refresh is only logged and does not fail the Result.
        firebaseToken.refreshClaims().onFailure {
            AppLogger.error("failed to refresh token", it)
        }
        // On success the stored pending platform is cleared by passing null.
        preferences.setAddPlatform(d_2.c ?: "", null)
    }.onFailure {
        // On any failure, including one thrown by the preference write above, the platform is
        // stored so it can be seen as still pending.
        preferences.setAddPlatform(d_2.c ?: "", platform)
    }

    suspend fun syncContacts(platform: AuthProvider): Result<ArrayList<UIContact>> = runCatching {
        val contacts = ssoEndpoint.getContacts(platform, "").getOrThrow()
        val ssoContacts = contacts.contacts.toSsoContacts()
        // The count is taken after the signed-in user's entry is dropped, so 10 returned items
        // with one matching the user report "9".
        metricsProvider.reportMetric(
            AnalyticsEvent.ContactsResultsReceived, mapOf(AnalyticsParam.Custom to ssoContacts.size.toString())
        )
        return@runCatching ssoContacts
    }

    suspend fun syncFavorites(platform: AuthProvider): Result<ArrayList<UIContact>> = runCatching {
        // A null favorites list becomes empty, so the metric then reports "0" and an empty list is
        // returned.
        val favorites = (ssoEndpoint.getFavorites(platform, "")).getOrThrow().favorites.orEmpty()
        val ssoContacts = favorites.toSsoContacts()
        metricsProvider.reportMetric(
            AnalyticsEvent.FavoritesResultsReceived, mapOf(AnalyticsParam.Custom to ssoContacts.size.toString())
        )
        return@runCatching ssoContacts
    }

    suspend fun getProfile(platform: AuthProvider): Result<ProfileResponse> = runCatching {
        // Only Microsoft has a profile call; any other provider fails the Result.
        when (platform) {
            AuthProvider.Microsoft -> {
                ssoEndpoint.getMicrosoftProfile().getOrThrow()
            }
            else -> {
                throw IllegalArgumentException("unexpected platform type $platform")
            }
        }
    }


    private fun List<ContactItem>.toSsoContacts(): ArrayList<UIContact> {
        val contacts = ArrayList<UIContact>()

        forEach { contact ->
            val self = selfProfile.fetchActiveProfile().onFailure {
                AppLogger.error("failed to get self profile", it)
            }.getOrNull()
            // skip the signed-in user's own entry
            val c = if (self == null ||
                (contact.phone != self.phoneNumber && contact.email != self.email)
            ) {
                val publicProfile =
                    contact.publicProfileId?.let {
                        // A failed lookup or a result that is not a PublicUserProfile yields null,
                        // leaving role, organization, image and createdAt null.
                        selfProfile.store.markRead(it).mapCatching { profile -> profile as PublicUserProfile }.getOrNull()
                    }
                // The id is a fresh random UUID, so the same contact gets a different id on every
                // sync.
                UIContact(
                    id = UUID.randomUUID().toString(),
                    publicProfileId = contact.publicProfileId,
                    type = ContactSource.SSOContact,
                    name = contact.name,
                    phoneNumbers = contact.phone?.let {
                        listOf(PhoneNumberEntry("PhoneMobile", it))
                    }.orEmpty(),
                    emails = contact.email?.let {
                        listOf(EmailEntry("EmailWork", it))
                    }.orEmpty(),

                    role = publicProfile?.role,
                    organizationName = publicProfile?.organization?.name,
                    organizationLogoUrl = publicProfile?.organization?.logoUrl,

                    profileImageUrl = publicProfile?.getProfileImageUrl(),
                    createdAt = publicProfile?.createdAt
                )
            } else {
                null
            }
            c?.let {
                contacts.add(it)
            }
        }
        return contacts
    }

    /**
     * Not wrapped in runCatching; the endpoint's return value is passed through unchanged.
     */
    suspend fun fetchCalendarSchedule(platform: AuthProvider, requestIds: List<String>) =
        ssoEndpoint.fetchAgenda(platform, requestIds)

    /**
     * Calls the endpoint's refreshAgenda, returning its result unchanged.
     */
    suspend fun fetchSettings(platform: AuthProvider, requestIds: List<String>) =
        ssoEndpoint.refreshAgenda(platform, requestIds)

    suspend fun createInstantMeeting(
        type: InstantMeetingType,
        meetingTitle: String = "",
        organizationId: String = "",
    ) = ssoEndpoint.createInstantMeeting(type, meetingTitle, organizationId)

    suspend fun requestServerCodeUpdate(
        platform: AuthProvider,
        authCode: String,
        forceOffline: Boolean
    ): Result<Unit> = runCatching {
        when (platform) {
            AuthProvider.Google -> {
                // The endpoint flag is the inverse of forceOffline, so forceOffline true sends
                // false.
                ssoEndpoint.updateGoogleServerCode(authCode, !forceOffline).getOrThrow()
            }
            AuthProvider.Microsoft -> {
                // Microsoft only logs a warning and the Result still succeeds.
                AppLogger.warn("Microsoft does not support server code update")
            }
            else -> {
                throw IllegalArgumentException("unexpected platform type $platform")
            }
        }
    }

    suspend fun fetchIdToken(platform: AuthProvider): Result<Unit> = runCatching {
        // Cleared before removal, so it stays cleared even if removePlatform then fails.
        preferences.setAddPlatform(d_2.c ?: "", null)
        // Unlinks the platform; a failure here skips the claims refresh and fails the Result.
        ssoEndpoint.removePlatform(platform.platform).getOrThrow()
        firebaseToken.refreshClaims().onFailure {
            AppLogger.error("failed to get id token", it)
        }
    }

    suspend fun createCalendarEvent(
        platform: AuthProvider, login: String, start: Long, end: Long, title: String, reqIds: List<String>
    ) = runCatching {

        val response = ssoEndpoint.createCalendarEvent(platform, login, start, end, title, reqIds).getOrThrow()
        // Yields only the event from the response, wrapped in the Result.
        return@runCatching response.event
    }

    suspend fun getChannelCalendarSchedule(
        platform: AuthProvider, token: Long, channelId: Long, title: String, reqIds: List<String>
    ) = runCatching {

        // Yields only the events from the response; an endpoint failure becomes a failed Result.
        val response = ssoEndpoint.getChannelCalendarSchedule(platform, token, channelId, title, reqIds).getOrThrow()
        return@runCatching response.events
    }
}
