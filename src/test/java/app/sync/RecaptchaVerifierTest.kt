package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecaptchaVerifierTest {
    @Test
    fun verifyFailsUntilTheClientIsInitialised() = runBlocking {
        val verifier = RecaptchaVerifier(DispatcherProvider())
        assertTrue(verifier.verify().isFailure)

        verifier.initialize(ApplicationProvider.getApplicationContext())
        assertTrue(verifier.verify().isSuccess)
    }
}
