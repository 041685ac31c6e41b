/*
 * Scrapes link preview data for the invite link and stores it in shareLinkState, storing null when
 * scraping fails.
 */
package app.coroutines

import logging.Logger
import ws.loops.app.viewModel.InviteChooserViewModel

class ParseYoutubeLinkContinuation(
    private val viewModel: InviteChooserViewModel,
) {
    suspend fun invoke() {
        val current = viewModel.shareLinkState
        while (true) {
            val oldValue = current.value
            val linkData = viewModel.openGraphDataProvider.scrapeLinkData(viewModel.inviteTeamDialogData.inviteLink)
                .getOrElse { e ->
                    Logger.error("Failed to parse youtube link", e)
                    null
                }
            // compareAndSet fails if shareLinkState changed during the scrape. The loop then
            // scrapes again, so a result only replaces the value it was started against.
            if (current.compareAndSet(oldValue, linkData)) {
                return
            }
        }
    }
}
