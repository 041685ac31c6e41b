/*
 * Runs email sign-in with a one-time code. signInWithOptions sends the code, or resends it in
 * replacement mode, to the trimmed address and stores that address as pending. updateEvent then
 * verifies the code, clears the pending address, waits for the email claim and marks the user
 * signed in. signingInState is the shared flag: isSignedIn reads it, and sign-in, verification,
 * signOut and syncCalendars rewrite it. createMeeting replaces the account email using a code, and
 * deleteEvent asks the server whether a new address would trigger a migration.
 */
package app.signin

import android.net.Uri
import app.auth.DispatcherProvider
import app.auth.ProfileIdKind
import app.auth.TokenManager
import app.events.EventProvider
import app.model2.AuthProvider
import app.theme.LocalDataStore
import app.ui.util2.createCoroutineScope
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging2.AppLogger
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailReplaceType

class EmailAuthProvider @Inject constructor(
    private val emailEndpoint: EmailEndpoint,
    private val preferences: LocalDataStore,
    private val firebaseToken: TokenManager,
    dispatcherProvider: DispatcherProvider
) : AccountService {
    private val firebaseAuth = FirebaseAuth.getInstance()

    private val scope = dispatcherProvider.io.createCoroutineScope()

    /**
     * Read live through value, so isEnabled always sees the latest claims.
     */
    private val profileIdsFlow = firebaseToken.claims
    /**
     * Set true when updateEvent completes and false when a new sign-in starts or syncCalendars
     * runs; isSignedIn returns it.
     */
    private val signingInState = MutableStateFlow(false)
    private val pendingState = MutableStateFlow(false)

    private val calendarsState = MutableStateFlow(emptyList<Any>())
    private val userEmailState = MutableStateFlow<Any?>(null)

    override val type = AuthProvider.Email

    /**
     * Throws directly rather than returning a failed Result, so callers must catch it.
     */
    override suspend fun refreshToken(reactivate: Boolean): Result<Unit> {
        throw UnsupportedOperationException("operation not supported")
    }

    override fun isAvailable() = false

    override suspend fun loadAccounts(): Result<List<*>> {
        return Result.success(emptyList<Any>())
    }

    override fun hasScope(): Boolean {
        return false
    }

    override fun hasScopes(vararg scopes: CalendarPermission): Boolean {
        return false
    }

    override fun hasCalendarAccess(): Boolean {
        return false
    }

    fun supportsMeetingCreation(): Boolean {
        return false
    }

    override suspend fun getRecentEvents(): Result<Unit> {
        return Result.success(Unit)
    }

    override fun getStateFlow(): StateFlow<*> {
        return userEmailState
    }

    /**
     * Null when no Firebase user is signed in.
     */
    override fun getAuthUri(): Uri? {
        val user = this.firebaseAuth.currentUser
        return user?.getPhotoUrl()
    }

    override val accountName: String?
        get() = firebaseAuth.currentUser?.getDisplayName()

    override fun isSignedIn(): Boolean = signingInState.value

    override fun isEnabled(
        accountId: String?,
        allowFallback: Boolean
    ): Boolean {
        val profileIds = profileIdsFlow.value
        return if (accountId == null) {
            profileIds.containsKey("custom_email")
        } else {
            profileIds["custom_email"] == accountId
        }
    }

    override fun setListener(data: SignInCompletionData) {
        throw UnsupportedOperationException("operation not supported")
    }

    override suspend fun signInWithOptions(options: EventProvider?): Result<String?> {
        AppLogger.info("sign in with Email provider")
        return runCatching {
            // The compare-and-set loop writes false even if another coroutine changes the flag
            // between the read and the write.
            var oldValue: Boolean
            do {
                oldValue = signingInState.value
            } while (!signingInState.compareAndSet(oldValue, false))
            // Any other options type fails here, and runCatching returns that as a failed Result
            // instead of throwing.
            val email = options as? EmailSignIn
                ?: throw IllegalArgumentException("unexpected sign in method type")

            // Trimmed once so that the address sent, stored and returned is the same string.
            val enteredEmail = email.email.trim()
            if (email.isEmailReplacementMode) {
                // getOrThrow turns an endpoint failure into a failed Result, and the address is
                // then not stored.
                this.emailEndpoint.resendEmail(enteredEmail).getOrThrow()
            } else {
                emailEndpoint.sendEmail(enteredEmail).getOrThrow()
            }
            // Stays pending until updateEvent verifies the code and sets it back to null.
            preferences.setEmailToVerify(enteredEmail)

            return@runCatching enteredEmail
        }
    }

    override suspend fun signOut(signOutFromServer: Boolean): Result<Unit> {
        // After sign-out the flag equals isEnabled(null, false), that is, whether the claims still
        // hold a custom_email entry.
        var oldValue: Boolean
        do {
            oldValue = signingInState.value
        } while (!signingInState.compareAndSet(
                oldValue,
                isEnabled(null, false)
            )
        )
        return Result.success(Unit)
    }

    override suspend fun revokeAccess(): Result<List<String?>> {
        return Result.success(emptyList<String?>())
    }

    override suspend fun checkPermissions(batterySavingMode: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun syncCalendars(calendarsOnly: Boolean): Result<Unit> {
        AppLogger.info("sign out from Email provider")
        // Only clears the sign-in flag; no server call is made.
        var oldValue: Boolean
        do {
            oldValue = signingInState.value
        } while (!signingInState.compareAndSet(oldValue, false))
        return Result.success(Unit)
    }

    override suspend fun scheduleMeeting(
        title: String?,
        startTime: Long,
        endTime: Long,
        description: String?,
        attendees: List<*>?
    ): Result<Unit> {
        return Result.failure(UnsupportedOperationException("operation not supported"))
    }

    override suspend fun fetchEvent(eventId: String?): Any? {
        TODO("Not yet implemented")
    }

    override suspend fun updateEvent(eventId: String?, code: String?): Result<Unit> {
        AppLogger.info("Verify email")
        return runCatching {
            // Here eventId carries the email address and code carries the OTP, as the exception
            // messages name them.
            if (eventId == null) {
                throw IllegalStateException("Email is null")
            }
            if (code == null) {
                throw IllegalStateException("OTP code is null")
            }
            // If verification fails, the stored address and the flag stay as they were.
            emailEndpoint.verifyEmail(eventId, code).getOrThrow()
            preferences.setEmailToVerify(null)
            // The flag turns true only after this returns, so isSignedIn does not report true
            // before the token carries the email claim.
            firebaseToken.awaitClaim(ProfileIdKind.Email)
            var oldValue: Boolean
            do {
                oldValue = signingInState.value
            } while (!signingInState.compareAndSet(oldValue, true))
        }
    }

    override suspend fun createMeeting(eventId: String?, code: String?): Result<EmailEndpoint.EmailReplaceResponse?> {
        AppLogger.info("Replace email")
        return runCatching {
            // Only eventId is checked; a null code is passed to replaceEmail unchanged.
            eventId ?: throw IllegalStateException("Email is null")
            this.emailEndpoint.replaceEmail(
                EmailReplaceType.EmailOTP,
                eventId,
                null,
                null,
                code
            ).getOrThrow()
        }
    }

    override suspend fun listEvents(
        fromTime: Long,
        toTime: Long,
        calendarId: String?,
        calendarIds: List<*>?
    ): Result<List<*>> {
        return Result.failure(UnsupportedOperationException("operation not supported"))
    }

    override fun isConnected(): Boolean {
        return false
    }

    override suspend fun deleteEvent(
        eventId: String?,
        targetEmail: String?
    ): Boolean {
        AppLogger.info("Checking if migration is required")
        if (targetEmail == null) {
            throw IllegalStateException("target email is null")
        }
        // A null eventId is sent as an empty string.
        val result = emailEndpoint.checkEmailWillTriggerMigration(eventId.orEmpty(), targetEmail)
        // A failed check is logged and then counts as no migration, so the method returns false.
        // Only a null targetEmail throws.
        result.exceptionOrNull()?.also {
            AppLogger.error("Failed to check if new email will trigger migration", it)
        }
        return result.getOrNull()?.willTriggerMigration == true
    }
}
