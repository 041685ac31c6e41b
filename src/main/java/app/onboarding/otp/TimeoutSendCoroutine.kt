/*
 * Waits on the organizations state and runs the block once a value arrives. If nothing comes
 * within five seconds, it runs the block anyway. In both cases it then cancels the job held in the
 * shared holder.
 */
package app.onboarding.otp

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.timeout
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class TimeoutSendCoroutine(private val viewModel: EmailOtpViewModel,
                           private val block: suspend () -> Unit,
                           private val jobHolder: Ref.ObjectRef<Job?>) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        // timeout throws if no value is emitted for 5 seconds. catch also handles any other
        // upstream error the same way. collectLatest cancels an unfinished handler when a newer
        // value arrives.
        viewModel.organizations.state
            .timeout(5.seconds)
            .catch {
                block()
                jobHolder.element?.cancel(null)
            }
            .collectLatest { JobCancelCoroutine(block, jobHolder).run(it) }
    }
}
