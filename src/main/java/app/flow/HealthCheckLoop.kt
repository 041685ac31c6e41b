/*
 * Checks the owner's health endpoint every two seconds until cancelled. Each success is logged and
 * then touches the sync session if one exists; each failure is logged and the loop keeps going.
 */
package app.flow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging2.AppLogger

class HealthCheckLoop(
    private val healthHost: RealmManager,
) {

    suspend fun run(scope: CoroutineScope) {
        while (true) {
            try {
                delay(2000)
                healthHost.healthEndpoint.checkHealth().getOrThrow()
                AppLogger.logger.debug("Health check succeeded")
                healthHost.syncSession?.let { session ->
                    (session as ud.e_2).i.value?.a()
                }
            } catch (_: CancellationException) {
                break
            } catch (throwable: Throwable) {
                AppLogger.logger.debug("Health check failed - ${throwable.message}")
            }
        }
    }

}
