package app.sync

import app.jobs.CancellableJob
import app.model2.InvitationStatus
import app.ui.launchWithDefaults
import app.ui.util2.collectWith
import app.ui.util2.conflateFlow
import app.ui.util2.distinctFlow
import kotlin.jvm.internal.Ref

/**
 * Observes accepted invitations and, each time they change, restarts observing by their invitees.
 */
private suspend fun InAppReviewsRepository.loadAcceptedMessages() {
  // Holds the current observation so the next emission can cancel it.
  val job = Ref.ObjectRef<CancellableJob?>()
  loggedInComponentManager.invitations().observeByStatus(InvitationStatus.Accepted).collectWith {
    // Duplicates are dropped, e.g. invitees A, A, B become A, B.
    val invite = it.map { inv -> inv.inviteeId }.distinct()
    // only one observation runs at a time
    job.element?.cancel()
    // The collector is rebuilt for every new invitee list.
    job.element = scope.launchWithDefaults {
      loggedInComponentManager.messages().observeByUserIds(invite).distinctFlow().conflateFlow().collectWith(InviteeReviewTrigger(this@loadAcceptedMessages))
    }
  }
}
