/*
 * Watches onboarding-state emails and, through variant 0, restarts an email-organization
 * observation for each new value.
 */
package app.onboarding4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class CollectEmailFlow(
    private val viewModel: JoinCompanyViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Starts empty; the collector swaps in each new job after cancelling the old one.
        val resetJob = Ref.ObjectRef<Job?>()
        viewModel.userPreferences.observeOnboardingState().collect(RestartingEmailCollector(resetJob, scope, viewModel, 0))
    }
}
