/*
 * Feeds one completion event into the view model's event flow for any collector.
 */
package app.signin

class SignInRequestRunner(private val viewModel: AuthViewModel, private val request: SignInCompletionData) {

    suspend fun run() {
        viewModel.eventFlow.emit(request)
    }
}
