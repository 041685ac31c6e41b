/*
 * Starts collecting sign-in events in the view model's scope and routes each outcome to
 * authResponse. It then suspends until that channel closes and cancels the collector.
 */
package app.signin

import app.ui.ChannelUiHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class SignInLauncher(private val viewModel: AuthViewModel, private val channel: ChannelUiHelpers) {

    suspend fun run(authResponse: ProducerScope<Result<String?>>) {
        // The reference lets SignInAction cancel the job it runs in.
        val jobRef = Ref.ObjectRef<Job?>()
        jobRef.element = viewModel.scope.launch {
            viewModel.eventFlow.collect(SignInAction(this, viewModel, jobRef, authResponse, channel))
        }
        authResponse.awaitClose { jobRef.element?.cancel() }
    }
}
