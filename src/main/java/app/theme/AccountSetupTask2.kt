package app.theme

import app.signin.CalendarPermission
import logging2.AppLogger

/**
 * Retries a pending platform registration, then checks account state and fetches the agenda when
 * calendar access allows it.
 */
internal class AccountSetupTask2(private val owner: ChatRepository) {

    suspend fun run() {
        val localID = com.bumptech.glide.d_2.c ?: ""

        owner.preferences.getAddPlatform(localID)?.let { platform ->
            AppLogger.instance.info("retrying to register platform: $platform")
            val provider = owner.authProviderFactory.create(platform)
            provider.checkPermissions(false)
                // the stored id is read again once the platform has been added
                .onSuccess { owner.preferences.setAddPlatform(com.bumptech.glide.d_2.c ?: "", null) }
                .onFailure { AppLogger.instance.error("failed to add platform", it) }
        }

        owner.authProviderFactory.createDefault().let { provider ->
            provider.checkPermissions(false)
                .onFailure { AppLogger.instance.error("failed to init account", it) }
            // A failed check is only logged; the agenda fetch still needs scope, availability
            // and calendar read-only access.
            if (!(provider.hasScope() && provider.isAvailable() && provider.hasScopes(CalendarPermission.CalendarReadOnly))) {
                return
            }

            provider.getRecentEvents()
                .onFailure { AppLogger.instance.error("failed to fetch agenda", it) }

        }
    }
}
