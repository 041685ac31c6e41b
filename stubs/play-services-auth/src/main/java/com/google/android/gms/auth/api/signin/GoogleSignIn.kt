// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served): a sign-in service that is not
// rebuilt. This device has no Google account: a silent sign-in answers SIGN_IN_REQUIRED, the interactive sign-in's
// result answers "cancelled", and signing out or revoking succeeds. No Google server is asked.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    /** The interactive sign-in's result: with no account on the device it is always "cancelled" (12501). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))

    internal const val SIGN_IN_REQUIRED = 4
    internal const val SIGN_IN_CANCELLED = 12501
}

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    /** No account has signed in before, so the user must sign in (status 4). */
    fun silentSignIn(): Task<GoogleSignInAccount> = Tasks.forException(ApiException(Status(GoogleSignIn.SIGN_IN_REQUIRED)))

    /** The account picker's intent; nothing on this device answers it. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> = Tasks.forResult(null)

    fun revokeAccess(): Task<Void?> = Tasks.forResult(null)
}

class GoogleSignInAccount internal constructor(
    val email: String?, val displayName: String?, val serverAuthCode: String?, val idToken: String?, val photoUrl: Uri?,
    val grantedScopes: Set<Scope>
)

class GoogleSignInOptions private constructor(
    val scopes: List<Scope>, val serverClientId: String?, val forceCodeForRefreshToken: Boolean, val requestsEmail: Boolean
) {
    class Builder(from: GoogleSignInOptions) {
        private val scopes = from.scopes.toMutableList()
        private var serverClientId = from.serverClientId
        private var forceCode = from.forceCodeForRefreshToken
        private var email = from.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }
        fun requestScopes(scope: Scope, vararg more: Scope) = apply { scopes += scope; scopes += more }
        fun requestServerAuthCode(serverClientId: String, forceCodeForRefreshToken: Boolean) = apply {
            this.serverClientId = serverClientId; forceCode = forceCodeForRefreshToken
        }
        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(scopes.distinct(), serverClientId, forceCode, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(listOf(Scope("profile")), null, false, false)
    }
}
