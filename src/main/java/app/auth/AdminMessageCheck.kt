/*
 * Reports the admin-sent-internal-message event at most once. It returns early for version codes
 * below 238, for non-internal calls, or when the stored flag is already set. Otherwise it reports
 * only if some given profile is the current workspace and has the same organization id as
 * com.bumptech.glide.d_2.d.
 */
package app.auth

import androidx.core.content.edit
import app.model2.PublicUserProfile
import app.ui.screens2.isCurrentWorkspace
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider

fun checkAdminMessage(
    internalAppVersionCode: Int,
    isInternal: Boolean,
    usageProvider: UsageProvider,
    metricsProvider: MetricsProvider,
    preferenceStore: PreferenceStore,
    currentOrganizationProfiles: List<PublicUserProfile>,
) {
    if (internalAppVersionCode < 238) return
    if (!isInternal) return
    if (preferenceStore.prefs.getBoolean("admin_sent_first_internal_message", false)) return

    val isCurrentOrganization = currentOrganizationProfiles.any { it.isCurrentWorkspace() && it.organization?.organizationId == com.bumptech.glide.d_2.d?.organizationId }
    if (isCurrentOrganization) {
        metricsProvider.reportMetric(AnalyticsEvent.AdminSentInternalMessage, null)
        usageProvider.onEventEmitted(UsageEvent.AdminSentInternalMessage)
        // A failed write is logged, not thrown, so the flag stays unset and a later call can
        // report the event again.
        runCatching {
            preferenceStore.prefs.edit {
                putBoolean("admin_sent_first_internal_message", true)
                commit()
            }
        }.onFailure { AppLogger.error("Failed to set admin sent first internal message", it) }
    }
}
