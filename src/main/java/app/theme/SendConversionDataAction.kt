/*
 * Handles one stored uid value. A null or blank uid only triggers copying the Firebase user's uid
 * into the data store. A real uid is identified to metrics, crashlytics and usage tracking, and
 * the conversion data is then sent once.
 */
package app.theme

import app.common.ExceptionLogger
import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope

internal class SendConversionDataAction(
    private val owner: ChatRepository,
    private val user: CoroutineScope,
) {
    suspend operator fun invoke(uid: String?) {
        val repository = owner
        // isBlank also treats whitespace-only ids as missing. This branch always returns early, so
        // no identification happens on this call.
        if (uid == null || uid.isBlank()) {
            if (
                repository.firebaseAuth.f != null
            ) {
                AppLogger.logger.debug(
                    "stored firebase uid is null, setting it to current user uid"
                )
                val currentUser = repository.firebaseAuth.f
                if (currentUser != null) {
                    val firebaseUid =
                        (currentUser as u9.c_2).b.a
                    repository.dataStore.setFirebaseUid(firebaseUid)
                }
            }
            return
        }
        val metrics = repository.metricsProvider
        val currentUser = repository.firebaseAuth.f
        // Without a current user, an empty detail string is passed along with the uid.
        val userDetail = currentUser?.let { (it as u9.c_2).b.g } ?: ""
        ExceptionLogger.identify(metrics, uid, userDetail)
        val crashlyticsCore = repository.crashlytics.a
        crashlyticsCore.o.a.b(X3.E_2(26, crashlyticsCore, uid))
        repository.usageProvider.identifyUser(uid)
        val logger = AppLogger.logger
        logger.debug("user identified: " + uid)
        val preferenceStore = repository.preferences
        val params = preferenceStore.getCampaignParams()
        // Sending is skipped if there are no campaign params or if the flag is already true.
        if (params == null || preferenceStore.prefs.getBoolean("conversion_data_set", false)) {
            return
        }
        logger.debug("sending conversion data to BE")
        // The flag is set only after sendConversionData succeeds. A failure is logged, the flag
        // stays false, and a later call tries again.
        runCatching {
            repository.onboardingEndpoint.sendConversionData(params).getOrThrow()
            repository.preferences.setConversionDataSet(true)
        }.exceptionOrNull()?.let { th ->
            AppLogger.logger.errorWithThrowable("failed to send conversion data", th)
        }
    }
}
