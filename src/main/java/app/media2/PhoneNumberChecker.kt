package app.media2

import android.content.Context

import app.app2.VersionInfo

class PhoneNumberChecker(private val context: Context) {

    private val phoneUtil = pa.c_2.d()

    /**
     * The number is parsed against the device region. Parse exceptions reach the caller. A null
     * lookup counts as type 12, and only types 2 and 3 return true.
     */
    fun isMobileOrTollFree(phone: String): Boolean {
        val countryCode = VersionInfo.getRegionCode(context)
        val established = phoneUtil.q(phone, countryCode)
        val regionCode = phoneUtil.k(established)
        val result = phoneUtil.f(established.a, regionCode)
        val type = if (result == null) {
            12
        } else {
            phoneUtil.i(result, pa.c_2.g(established))
        }
        return type == 2 || type == 3
    }

    /**
     * Returns null when parsing throws pa.b_2. Other exceptions propagate.
     */
    fun formatInternational(phone: String): String? {
        return try {
            val countryCode = VersionInfo.getRegionCode(context)
            val phone = phoneUtil.q(phone, countryCode)
            phoneUtil.c(phone, 1)
        } catch (_: pa.b_2) {
            null // Fail silently for invalid input
        }
    }

    /**
     * Same as formatInternational, but passes 2 as the format argument.
     */
    fun formatNational(phone: String): String? {
        return try {
            val countryCode = VersionInfo.getRegionCode(context)
            val phone = phoneUtil.q(phone, countryCode)
            phoneUtil.c(phone, 2)
        } catch (_: pa.b_2) {
            null // Fail silently for invalid input
        }
    }
}
