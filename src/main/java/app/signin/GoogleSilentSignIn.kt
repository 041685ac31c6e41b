/*
 * Tries a Google sign-in without user interaction, asking for an ID token, a server auth code, the
 * email and the combined scopes. Callbacks then route the outcome to the success or error handler,
 * each given the producer scope, while the function suspends until that scope closes.
 */
package app.signin

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging2.AppLogger

suspend fun GoogleAuthProvider.GoogleSilentSignIn(signInOptions: SignInOptions, authResponse: ProducerScope<SignInCompletionData>)
{
    // Only the first true flag counts, so if both are set, only the instant meeting scope is
    // added.
    val extraScopes = when
    {
        signInOptions.askForInstantMeetingScope -> listOf("https://www.googleapis.com/auth/meetings.space.created")
        signInOptions.askForCalendarEventsScope -> listOf("https://www.googleapis.com/auth/calendar.events")
        else                                    -> listOf()
    }
    AppLogger.info("get sign in client")
    // server client id used for both the id token and the server auth code
    val serverClientId = context.getString(2131886433)
    // The scopes are deduplicated, and the list must not be empty because first() throws on an
    // empty list.
    val requestedScopes = (defaultScopes() + (extraScopes + baseGoogleScopes)).distinct().map { Scope(it) }
    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(serverClientId)
        .requestScopes(requestedScopes.first(), *requestedScopes.drop(1).toTypedArray())
        .requestServerAuthCode(serverClientId, true)
        .requestEmail()
        .build()
    val signInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    // The error handler also gets the client, so it can act on it after a failed silent attempt.
    signInClient.silentSignIn()
        .addOnSuccessListener { googleSignInAccount -> handleSilentSignInSuccess(googleSignInAccount, authResponse) }
        .addOnFailureListener { handleSignInError(signInOptions, signInClient, authResponse) }
    // The coroutine suspends here until the channel is closed or cancelled, which leaves the
    // callbacks time to deliver.
    authResponse.awaitClose {}
}
