package app.media4

import android.content.Context
import app.auth.TokenManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlin.reflect.KClass
import kotlinx.coroutines.tasks.await
import ws.loops.common.util.remoteConfig.InviteTeamDialogData
import ws.loops.common.util.remoteConfig.UpgradeAccountDialogData
import ws.loops.common.util.remoteConfig.UpgradeAdminMessageData
import ws.loops.common.util.remoteConfig.default

/**
 * The Firebase services that the sign-in, logout and user name jobs use: this install's push token, its installation id
 * and the signed-in user's name.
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

    /** Sets the signed-in user's name: their display name at Firebase, which the backend takes as their profile's name. */
    suspend fun updateName(name: String): Result<Unit> = runCatching {
        val user = checkNotNull(FirebaseAuth.getInstance().currentUser) { "no signed-in user" }
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build()).await()
        Unit
    }

    /**
     * The remote config's value of [type]. No remote config is served here, so it is the value's default (the invite
     * and upgrade dialogs' texts, their `default`); a type without one throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getConfig(type: KClass<T>): T = when (type) {
        InviteTeamDialogData::class -> InviteTeamDialogData.default(context) as T
        UpgradeAccountDialogData::class -> UpgradeAccountDialogData.default(context) as T
        UpgradeAdminMessageData::class -> UpgradeAdminMessageData.default(context) as T
        else -> throw IllegalArgumentException("No remote config value for ${type.simpleName}")
    }

    /** [getConfig] under the name the upgrade dialog's view model calls. */
    fun <T : Any> getRemoteConfig(type: KClass<T>): T = getConfig(type)
}
