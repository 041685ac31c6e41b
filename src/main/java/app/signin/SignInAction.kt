/*
 * Turns a sign-in completion event into a single Result on the caller's channel. An error code
 * becomes a failure. An email (sheet scope) or a code (token scope) becomes a success. Anything
 * else becomes a success with null. Any exception along the way is logged and sent as a failure,
 * then the in-progress flag is cleared and the collecting job is cancelled through the shared
 * reference.
 */
package app.signin

import logging2.AppLogger
import app.ui.ChannelUiHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * jobRef holds the job that SignInLauncher starts to collect into this action, so signIn can stop
 * its own collection.
 */
class SignInAction(coroutineScope: CoroutineScope, private val viewModel: AuthViewModel, private val jobRef: Ref.ObjectRef<Job?>, private val resultChannel: ProducerScope<Result<String?>>, private val scope: ChannelUiHelpers) : FlowCollector<SignInCompletionData> {

    override suspend fun emit(value: SignInCompletionData) {
        signIn(value)
    }

    suspend fun signIn(signInCompletionData: SignInCompletionData) {
        val result = runCatching {
            val error = signInCompletionData.error
            if (error != null) {
                val signInError = SignInError.fromCode(error)
                // Known codes map to their own exception, and an unknown code falls back to an
                // IllegalStateException carrying the raw error.
                val exception = if (signInError != null) signInError.toException() else IllegalStateException("Failed to sign in: " + signInCompletionData.error)
                resultChannel.send(Result.failure(exception))
            } else if (scope is SheetScope && signInCompletionData.email != null) {
                viewModel.signedIn.update { true }
                val name = signInCompletionData.name
                if (name != null) {
                    // A failed name update throws here, so runCatching sends a failure instead of
                    // the email.
                    viewModel.firebaseProvider.updateName(name).getOrThrow()
                }
                resultChannel.send(Result.success(signInCompletionData.email))
            } else if (scope is TokenScope && signInCompletionData.code != null) {
                viewModel.signedIn.update { true }
                resultChannel.send(Result.success(signInCompletionData.code))
            } else {
                resultChannel.send(Result.success(null))
            }
            Unit
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            AppLogger.error("Failed to sign in", failure)
            resultChannel.send(Result.failure(failure))
        }
        // This runs on both success and failure, so the progress flag is always reset before the
        // job is cancelled.
        viewModel.inProgress.update { false }
        // A single result is delivered per sign-in, so the collecting job stops here.
        jobRef.element?.cancel(null)
    }
}
