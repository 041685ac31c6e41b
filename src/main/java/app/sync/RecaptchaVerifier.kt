package app.sync

import android.app.Application
import app.auth.DispatcherProvider
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ws.loops.app.R

/**
 * Holds the reCAPTCHA client, made once at start, and gives a token for each sign-in request.
 */
class RecaptchaVerifier(dispatcherProvider: DispatcherProvider) {

    val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private val lock = Mutex()
    private var application: Application? = null
    private var client: RecaptchaClient? = null

    /** Makes the client; a failure is kept as no client, and verify tries again. */
    suspend fun initialize(application: Application) {
        this.application = application
        lock.withLock { clientOrNull() }
    }

    /** A token for the login action, or the failure to make the client or the token. */
    suspend fun verify(): Result<String> {
        val recaptchaClient = lock.withLock { clientOrNull() }
            ?: return Result.failure(IllegalStateException("reCAPTCHA client not initialised"))
        return recaptchaClient.execute(RecaptchaAction.LOGIN)
    }

    private suspend fun clientOrNull(): RecaptchaClient? {
        client?.let { return it }
        val app = application ?: return null
        client = Recaptcha.getClient(app, app.getString(R.string.recaptcha_site_key)).getOrNull()
        return client
    }
}
