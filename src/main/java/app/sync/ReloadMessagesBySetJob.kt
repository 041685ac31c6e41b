/*
 * Replaces the running message observation: cancels any job held in the shared ref, then launches
 * one that observes the given ids through distinctFlow and conflateFlow into
 * NewTopicReviewTrigger, so only one observation runs at a time.
 */
package app.sync

import app.jobs.CancellableJob
import app.ui.launchWithDefaults
import app.ui.util2.collectWith
import app.ui.util2.conflateFlow
import app.ui.util2.distinctFlow
import kotlin.jvm.internal.Ref

/**
 * Cancels the previous [job] and starts observing the given [ids]
 */
private suspend fun InAppReviewsRepository.reloadMessagesBySetJob(
  ids: MutableSet<String>,
  job: Ref.ObjectRef<CancellableJob?>
) {
  job.element?.cancel()
  job.element = scope.launchWithDefaults {
    loggedInComponentManager.messages().observeByIds(ids.toList()).distinctFlow().conflateFlow().collectWith(NewTopicReviewTrigger(this@reloadMessagesBySetJob))
  }
}
