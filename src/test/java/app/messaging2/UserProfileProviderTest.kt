package app.messaging2

import androidx.test.core.app.ApplicationProvider
import app.theme.LocalDataStore
import com.google.gson.Gson
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.network.Backend
import ws.loops.common.network.ProfileEndpoint

/** The messenger's profile provider against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserProfileProviderTest {
    @get:Rule val backend = Backend()
    private val zone = TimeZone.getDefault()

    /**
     * The default time zone is JVM-wide, so it is restored after the test and the next tests run
     * in the original zone.
     */
    @After fun restoreZone() = TimeZone.setDefault(zone)

    @Test fun theDeviceTimeZoneIsSentOnceUntilItChanges() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val provider = UserProfileProvider(ProfileEndpoint(backend.server(ann)), LocalDataStore(ApplicationProvider.getApplicationContext(), Gson()))
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))

        provider.loadCurrentUser().getOrThrow()
        assertEquals("Europe/Berlin", ann.timeZoneId)
        // Clearing the backend's value shows whether the second load sends it again. It stays null
        // because the zone has not changed.
        ann.timeZoneId = null
        provider.loadCurrentUser().getOrThrow()
        assertNull(ann.timeZoneId)

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        provider.loadCurrentUser().getOrThrow()
        assertEquals("Asia/Tokyo", ann.timeZoneId)
    }
}
