package app.app2

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The device's facts that phone numbers are read against. */
object VersionInfo {
    /**
     * The region (ISO 3166 code, upper case) of the SIM's network, else of the SIM, else of the
     * device's locale; null when none is known.
     */
    fun getRegionCode(context: Context): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }?.uppercase(Locale.ROOT)
    }
}
