package app.media4

import android.content.Context
import app.auth.TokenManager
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
