package app.media2

import android.content.Context

import app.app2.VersionInfo
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType

class PhoneNumberChecker(private val context: Context) {

    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * The number is parsed against the device region. Parse exceptions reach the caller. A number
     * of no known region is of unknown type, and only a mobile or a fixed-line-or-mobile number
     * returns true.
     */
    fun isMobileOrTollFree(phone: String): Boolean {
        val countryCode = VersionInfo.getRegionCode(context)
        val established = phoneUtil.parse(phone, countryCode)
        val type = phoneUtil.getNumberType(established)
        return type == PhoneNumberType.MOBILE || type == PhoneNumberType.FIXED_LINE_OR_MOBILE
    }

    /**
     * Returns null when parsing throws NumberParseException. Other exceptions propagate.
     */
    fun formatInternational(phone: String): String? {
        return try {
            val countryCode = VersionInfo.getRegionCode(context)
            val phone = phoneUtil.parse(phone, countryCode)
            phoneUtil.format(phone, PhoneNumberFormat.INTERNATIONAL)
        } catch (_: NumberParseException) {
            null // Fail silently for invalid input
        }
    }

    /**
     * Same as formatInternational, but in the national format.
     */
    fun formatNational(phone: String): String? {
        return try {
            val countryCode = VersionInfo.getRegionCode(context)
            val phone = phoneUtil.parse(phone, countryCode)
            phoneUtil.format(phone, PhoneNumberFormat.NATIONAL)
        } catch (_: NumberParseException) {
            null // Fail silently for invalid input
        }
    }
}
