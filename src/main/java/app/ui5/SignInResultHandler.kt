/*
 * Handles a sign-in outcome in one of two ways chosen by kind. Kind 0 reads the account and status
 * from the result intent and turns them into an already completed Task. The success listener then
 * forwards to onUserId, and the failure listener forwards to onError. Any other kind passes its
 * string argument to onUserId and then invokes onError.
 */
package app.ui5

import android.content.Intent
import app.newloop.ui.NewLoopComposables2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import errors.StatusExceptions
import failure.FailureListener
import functions.LambdaWrapper
import result.ResultEnvelope
import signin.SignInResult
import signinutil.SignInLogging
import success.SuccessListener

class SignInResultHandler(val kind: Int, val onUserId: Function1<Any, Any?>, val onError: Function1<Any, Any?>) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (this.kind) {
            0 -> {
                val result = p1 as ResultEnvelope
                val intent: Intent? = result.data
                val logger = SignInLogging.logger
                val failure = Status.g
                // With no intent, the result pairs no account with Status.g. With an intent but no
                // account, the status extra is used, or Status.g when that extra is absent. An
                // account always pairs with Status.e.
                val signInResult = if (intent == null) {
                    SignInResult(null, failure)
                } else {
                    val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                    val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                    if (account == null) {
                        SignInResult(null, status ?: failure)
                    } else {
                        SignInResult(account, Status.e)
                    }
                }
                val status = signInResult.status
                val googleSignInAccount: GoogleSignInAccount? = signInResult.account
                // The task succeeds only when status.b() holds and an account exists. Because the
                // task is already complete, exactly one of the two listeners below runs.
                val task: Task<GoogleSignInAccount> = if (status.b() && googleSignInAccount != null) {
                    Tasks.forResult(googleSignInAccount)
                } else {
                    Tasks.forException(StatusExceptions.fromStatus(status))
                }
                val successHandler = LambdaWrapper(2, onUserId)
                task.addOnSuccessListener(SuccessListener(4, successHandler)).addOnFailureListener(FailureListener(onError, 1))
                Unit
            }
            else -> {
                val content = p1 as String
                val iconSize = NewLoopComposables2.IconSize
                onUserId.invoke(content)
                onError.invoke("")
                Unit
            }
        }
    }

}
