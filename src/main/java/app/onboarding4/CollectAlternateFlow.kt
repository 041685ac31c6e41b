/*
 * Watches onboarding-state emails and, through variant 1, restarts an email-account observation
 * for each new value.
 */
package app.onboarding4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class CollectAlternateFlow(
    private val viewModel: JoinCompanyViewModel
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Starts empty; the collector stores each launched job here and cancels it on the next
        // email.
        val resetJob = Ref.ObjectRef<Job?>()
        viewModel.userPreferences.observeOnboardingState().collect(RestartingEmailCollector(resetJob, scope, viewModel, 1))
    }
}
