package app.coroutines

import app.jobs.CancellableJob
import app.ui.util2.collectWith
import app.ui.util2.wrap2
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.AtomViewModel

/**
 * Observes instant meeting features and cancels the timeout job on each change.
 */
suspend fun AtomObserveEffect(
    viewModel: AtomViewModel,
    instantMeetingTimeoutJob: Ref.ObjectRef<CancellableJob?>
) {
    // Each emission also calls onInstantCallClicked, and the Ref is read every time, so a job
    // stored later is still cancelled.
    viewModel.instantMeetingFeatures.wrap2()
        .collectWith { features ->
            AtomCancelJobEffect(viewModel, instantMeetingTimeoutJob, features)
        }
}
