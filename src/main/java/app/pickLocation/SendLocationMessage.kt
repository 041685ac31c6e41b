/*
 * Pushes a location through the message provider's updateChannelSettings and navigates back only
 * when that call succeeds. A failed result or any thrown exception is logged and turned into a
 * message event, and the screen stays open.
 */
package app.pickLocation

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel
import ws.loops.common.model.Channel

/**
 * Action to send location data to a channel via the message provider, then navigate back.
 */
class SendLocationMessage(
    private val viewModel: PickLocationViewModel,
    private val channel: Channel,
    private val latitude: String,
    private val longitude: String,
    private val address: String,
    private val name: String?
) {
    suspend operator fun invoke() {
        runCatching {
            // getOrThrow turns a failed Result into an exception, so runCatching catches it and
            // navigateBack is skipped.
            viewModel.messageProvider.updateChannelSettings(
                channel = channel,
                name = latitude,
                color = longitude,
                icon = address,
                muted = false,
                status = name ?: address
            ).getOrThrow()

            // Reached only after a successful update.
            viewModel.navigateBack()
        }.onFailure {
            AppLogger.error("Failed to send location message", it)
            viewModel.locationEvents.send(MessageEvent(messageRes = R.string.error_hub_restart))
        }
    }
}
