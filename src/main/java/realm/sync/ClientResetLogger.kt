/*
 * Implements ClientResetHandler by writing one info-level line to the SyncLogger for each recovery
 * outcome, built from after.outcome.describe(); neither method reads the before argument.
 */
package realm.sync

import app.dispatch2.DefaultButtonStyle
import app.dispatch2.ResolveHeadContinuation
import app.logging.SyncLogger

class ClientResetLogger(val logger: SyncLogger) : ClientResetHandler {

    override fun onRecoverySucceeded(before: ResolveHeadContinuation, after: DefaultButtonStyle) {
        logger.info("Client reset: successfully recovered all unsynced changes in Realm: ${after.outcome.describe()}")
    }

    override fun onRecoveryFailed(before: ResolveHeadContinuation, after: DefaultButtonStyle) {
        logger.info("Client reset: couldn't recover successfully, all unsynced changes were discarded in Realm: ${after.outcome.describe()}")
    }
}
