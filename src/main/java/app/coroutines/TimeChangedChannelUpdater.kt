/*
 * Runs when the time changes: it returns at once if no badge counts are loaded yet, and otherwise
 * loads each channel's settings in turn.
 */
package app.coroutines

import app.auth.DateUtils
import app.model2.ChannelSetting
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel

/**
 * Refreshes the channels of the current badge counts whose mute period
 * has expired.
 */
suspend fun TimeChangedChannelUpdater(viewModel: HomeViewModel) {
    AppLogger.info("time changed event received")
    val badgeCounts = viewModel.badgeCountFlow.value ?: return

    for (badgeCountData in badgeCounts) {
        // A failed load becomes null, and a null setting or null mutedUntil counts as 0, so that
        // channel is updated; mutedUntil 1000 with now 2000 also updates it.
        val channelSettings = viewModel.userSession.loadChannel(badgeCountData.channelId)
            .getOrElse { ex ->
                AppLogger.error("failed to get channel settings for: ${badgeCountData.channelId}", ex)
                null
            } as ChannelSetting?
        if ((channelSettings?.mutedUntil
                ?: 0L) < DateUtils.nowMillis()
        ) viewModel.onChannelUpdated(badgeCountData.channel)
    }
}
