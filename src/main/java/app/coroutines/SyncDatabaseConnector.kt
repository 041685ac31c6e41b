package app.coroutines

import app.analytics.AnalyticsEvent
import app.navigation.BottomBarRoute
import app.navigation.PermissionsRequestScreen
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.viewModel.SyncViewModel

class SyncDatabaseConnector(private val viewModel: SyncViewModel) {
    /**
     * Establishes a connection with the database.
     *
     * Navigates to the next step in the flow.
     *
     * If an error occurs, it is reported to the metrics provider and logged.
     */
    suspend fun connect() {

        runCatching {

            AppLogger.logger.info("connecting to database from sync")

            // Sign-out must succeed before reconnecting. A failure in either skips navigation and
            // goes to onFailure.
            viewModel.identity.signOut(viewModel.context, true).getOrThrow()
            viewModel.reconnectSsoAccount().getOrThrow()

            // Both checks must pass to reach the bottom bar; otherwise the permissions screen
            // opens.
            if (d_2.h0(viewModel.context) &&
                d_2.g0(viewModel.context)
            ) {
                viewModel.navigator.navigateAndThen(
                    BottomBarRoute,
                    null,
                )
            } else {
                viewModel.navigator.navigateAndThen(
                    PermissionsRequestScreen,
                    null,
                )
            }

        }.onFailure {
            // Failures are reported and logged here, not rethrown to the caller.
            viewModel.metricsProvider.reportError(
                event = AnalyticsEvent.SyncError,
                message = "failed to connect to database",
            )
            AppLogger.logger.error("failed to connect to database", it)
        }
    }
}
