/*
 * A Play Services task failure listener that resumes the given continuation with the failure
 * exception.
 */
package app.theme

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

class ResumeOnFailureListener<T>(private val continuation: Continuation<T>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resumeWith(Result.failure(it))
    }
}
