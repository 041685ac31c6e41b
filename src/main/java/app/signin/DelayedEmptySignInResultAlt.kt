/*
 * Waits two seconds, then reports a sign-in result with every field null.
 */
package app.signin

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun MicrosoftAuthProvider.DelayedEmptySignInResultAlt()
{
	delay(2.seconds)
	setListener(SignInCompletionData(null, null, null, null))
}
