/*
 * Suspends while passing each channel-source update, in order, to handleChannelUpdate.
 */
package app.messaging2

internal suspend inline fun ChannelRepository.channelSync() {
    channelSource.updates().collect { update -> handleChannelUpdate(update) }
}
