/*
 * Feeds the owner's observed events into a SyncTask built with the owner.
 */
package app.messaging2

class ObserveSenderJob(
    private val owner: MessageRepository,
) {
    suspend fun run() {
        owner.events.observe().collect(SyncTask(owner, 1))
    }
}
