/*
 * Checks that RestrictionsLoader reads the app restrictions held by Robolectric's
 * RestrictionsManager shadow, and that it gives defaults for every key left unset.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestrictionsLoaderTest {
    @Test
    fun managedRestrictionsAreReadWithDefaultsForMissingKeys() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        // Only the SSO enforcement flag and the SSO email are set. Every other restriction key is
        // absent.
        shadowOf(manager).setApplicationRestrictions(Bundle().apply {
            putBoolean("auth_ShouldEnforceSSO", true)
            putString("auth_SSOEmail", "ann@example.com")
        })

        val restrictions = RestrictionsLoader(context).restrictionsState.value

        // The expected value is the enforced flag as true, the four unset flags as false and the
        // email as given.
        assertEquals(Restrictions(true, false, false, false, false, "ann@example.com"), restrictions)
    }
}
