/*
 * Stores the owner's converted state for a connection event, then acts on the event's ordinal: 2
 * logs and passes any connectedJob to B4.f_2.u, 0 logs and calls reconnect(false), and 1 only
 * logs.
 */
package app.flow

import logging2.AppLogger

class ConnectionStateObserver(
    private val owner: RealmManager
) {

    suspend fun run(connectionEvent: vd.b_2) {
        val connectionState = owner.connectionState
        while (true) {
            val oldValue = connectionState.value
            // The new value does not depend on oldValue, so this loop retries until the converted
            // state overwrites whatever value is current.
            if (connectionState.compareAndSet(oldValue, owner.toConnectionState(connectionEvent.b))) {
                break
            } else {
                continue
            }
        }
        // The branches follow enum declaration order, so reordering that enum changes behaviour.
        when (connectionEvent.b.ordinal) {
            2 -> {
                AppLogger.logger.debug("Connected to Realm")
                owner.connectedJob?.let { job ->
                    B4.f_2.u(job)
                }
            }
            0 -> {
                AppLogger.logger.debug("Disconnected from Realm")
                owner.reconnect(false)
            }
            1 -> {
                AppLogger.logger.debug("Connecting to Realm")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
