package app.media4

import android.content.Context
import app.auth.TokenManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

/**
 * The Firebase services that the sign-in and logout jobs read: this install's push token and its installation id.
 */
class FirebaseProvider(
    private val context: Context,
    private val messaging: FirebaseMessaging,
    private val tokenManager: TokenManager,
    private val gson: Gson,
) {
    /** This install's push (FCM) token; a failure to get it comes back as the failure. */
    suspend fun fcmToken(): Result<String> = runCatching { messaging.token.await() }

    /** The Firebase installation id of this install, sent with each phone code request. */
    suspend fun installationId(): String = FirebaseInstallations.getInstance().id.await()
}
