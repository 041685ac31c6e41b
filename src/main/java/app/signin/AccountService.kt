package app.signin

import android.net.Uri
import app.channel.UIContact
import app.events.EventProvider
import app.model2.AuthProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * Account operations of one sign-in platform. The suspending members are called from Java with a
 * trailing Continuation and return either their result or COROUTINE_SUSPENDED.
 */
interface AccountService {
    suspend fun checkPermissions(force: Boolean): Result<Unit>

    suspend fun createMeeting(eventId: String?, code: String?): Result<*>

    suspend fun deleteEvent(eventId: String?, targetEmail: String?): Boolean

    suspend fun fetchEvent(eventId: String?): Any?

    fun getAuthUri(): Uri?

    /** The signed-in account's name; AuthManager.getUserId prefers it to the Firebase uid. */
    val accountName: String?

    suspend fun getRecentEvents(): Result<*>

    /** The account's favorite contacts on its platform; a platform that keeps none has none. */
    suspend fun getFavorites(): Result<List<UIContact>> = Result.success(emptyList())

    /** The account's profile photo on its platform, offered on the profile photo step; null when it has none. */
    val photoUri: Uri? get() = null

    fun getStateFlow(): StateFlow<*>

    val type: AuthProvider

    fun hasCalendarAccess(): Boolean

    fun hasScope(): Boolean

    /**
     * Takes any number of CalendarPermission values, including none.
     */
    fun hasScopes(vararg scopes: CalendarPermission): Boolean

    fun isAvailable(): Boolean

    fun isConnected(): Boolean

    /** A single sign-on platform: one whose account SsoReconnector signs in again (Google, Microsoft). */
    fun isSso(): Boolean = type == AuthProvider.Google || type == AuthProvider.Microsoft

    fun isEnabled(accountId: String?, allowFallback: Boolean): Boolean

    fun isSignedIn(): Boolean

    suspend fun listEvents(fromTime: Long, toTime: Long, calendarId: String?, calendarIds: List<*>?): Result<*>

    suspend fun loadAccounts(): Result<*>

    suspend fun refreshToken(force: Boolean): Result<Unit>

    suspend fun revokeAccess(): Result<*>

    suspend fun scheduleMeeting(title: String?, startTime: Long, endTime: Long, description: String?, attendees: List<*>?): Result<*>

    fun setListener(data: SignInCompletionData)

    /**
     * Signs in with the platform's request (EmailSignIn, MicrosoftSignIn, SAMLLogin...); the result carries
     * what the platform answers, such as the SSO code. May throw UnsupportedEncodingException.
     */
    suspend fun signInWithOptions(options: EventProvider?): Result<*>

    /** signOutFromServer also ends the session on the platform's server. */
    suspend fun signOut(signOutFromServer: Boolean): Result<Unit>

    suspend fun syncCalendars(calendarsOnly: Boolean): Result<Unit>

    suspend fun updateEvent(eventId: String?, code: String?): Result<Unit>
}
