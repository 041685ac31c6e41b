/*
 * Forwards a sign-in completion into the owner's signingIn flow when write is called.
 */
package app.signin

class ZoomStateWriter(
    private val owner: MicrosoftAuthProvider,
    private val request: SignInCompletionData,
) {
    suspend fun write() {
        owner.signingIn.emit(request)
    }
}
