/*
 * Checks PhoneNumberChecker, built on the application context, for its number type check and its
 * formatting for the device region.
 */
package app.media2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneNumberCheckerTest {
    private val checker = PhoneNumberChecker(ApplicationProvider.getApplicationContext())

    /** Numbers are read against the device's region (here the locale's, US): mobiles pass, landlines don't; bad input formats to null. */
    @Test fun numbersAreCheckedAndFormattedForTheDeviceRegion() {
        assertTrue(checker.isMobileOrTollFree("650 253 0000"))
        // A number in another country's plan with a landline prefix fails the mobile-or-toll-free
        // check.
        assertFalse(checker.isMobileOrTollFree("+44 20 7946 0958"))
        // Ten digits without a country code are read in the device region and get +1.
        // formatNational goes the other way and drops the prefix. Text that cannot be parsed gives
        // null instead of throwing.
        assertEquals("+1 650-253-0000", checker.formatInternational("6502530000"))
        assertEquals("(650) 253-0000", checker.formatNational("+16502530000"))
        assertNull(checker.formatInternational("not a number"))
    }
}
