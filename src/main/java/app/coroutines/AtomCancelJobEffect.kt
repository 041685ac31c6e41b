package app.coroutines

import app.jobs.CancellableJob
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.AtomViewModel

/**
 * Handles the instant meeting call and cancels the timeout job.
 */
fun AtomCancelJobEffect(
    viewModel: AtomViewModel,
    instantMeetingTimeoutJob: Ref.ObjectRef<CancellableJob?>,
    features: List<*>
) {
    viewModel.onInstantCallClicked(viewModel.pendingAuthProvider)
    // Null when no timeout job is stored; features is not read here.
    instantMeetingTimeoutJob.element?.cancel()
}
