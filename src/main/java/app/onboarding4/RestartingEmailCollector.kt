/*
 * On every emitted email, cancels the job stored in the shared holder, launches a new observation
 * in the given scope and stores it back; variant 0 picks the organization observer, any other
 * value the account observer.
 */
package app.onboarding4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel

public class RestartingEmailCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val viewModel: JoinCompanyViewModel,
    private val variant: Int
) : FlowCollector<String> {

    // Cancels the running observation and starts a new one for the latest email.
    private suspend fun relaunchWithEmail(email: String) {
        // On the first emission the holder is null, so nothing is cancelled.
        jobRef.element?.cancel(null)
        when (variant) {
            0 -> {
                jobRef.element = scope.launch {
                    ObserveEmailOrganization(viewModel, email).invoke(this)
                }
            }

            else -> {
                jobRef.element = scope.launch {
                    ObserveEmailAccount(viewModel, email).invoke(this)
                }
            }
        }
    }

    override suspend fun emit(value: String) {
        relaunchWithEmail(value)
    }
}
