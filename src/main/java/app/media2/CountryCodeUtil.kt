/*
 * Maps telephone calling codes to country names and flag emoji, and looks up the calling code of
 * the device's region, using libphonenumber's shared PhoneNumberUtil for both. A flag is built by
 * turning each letter of a two-letter region code into its Unicode regional indicator symbol,
 * taken from the prebuilt strings below.
 */
package app.media2

import android.content.Context

import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import com.google.i18n.phonenumbers.PhoneNumberUtil

import app.app2.VersionInfo

object CountryCodeUtil {
    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * These are the 26 regional indicator symbols, from A at 0x1F1E6 to Z at 0x1F1FF, one code
     * point apart. They lie outside the Basic Multilingual Plane, so each string holds a surrogate
     * pair of two chars.
     */
    private val regionalIndicatorA = codePointToString(0x1F1E6)
    private val regionalIndicatorB = codePointToString(0x1F1E7)
    private val regionalIndicatorC = codePointToString(0x1F1E8)
    private val regionalIndicatorD = codePointToString(0x1F1E9)
    private val regionalIndicatorE = codePointToString(0x1F1EA)
    private val regionalIndicatorF = codePointToString(0x1F1EB)
    private val regionalIndicatorG = codePointToString(0x1F1EC)
    private val regionalIndicatorH = codePointToString(0x1F1ED)
    private val regionalIndicatorI = codePointToString(0x1F1EE)
    private val regionalIndicatorJ = codePointToString(0x1F1EF)
    private val regionalIndicatorK = codePointToString(0x1F1F0)
    private val regionalIndicatorL = codePointToString(0x1F1F1)
    private val regionalIndicatorM = codePointToString(0x1F1F2)
    private val regionalIndicatorN = codePointToString(0x1F1F3)
    private val regionalIndicatorO = codePointToString(0x1F1F4)
    private val regionalIndicatorP = codePointToString(0x1F1F5)
    private val regionalIndicatorQ = codePointToString(0x1F1F6)
    private val regionalIndicatorR = codePointToString(0x1F1F7)
    private val regionalIndicatorS = codePointToString(0x1F1F8)
    private val regionalIndicatorT = codePointToString(0x1F1F9)
    private val regionalIndicatorU = codePointToString(0x1F1FA)
    private val regionalIndicatorV = codePointToString(0x1F1FB)
    private val regionalIndicatorW = codePointToString(0x1F1FC)
    private val regionalIndicatorX = codePointToString(0x1F1FD)
    private val regionalIndicatorY = codePointToString(0x1F1FE)
    private val regionalIndicatorZ = codePointToString(0x1F1FF)

    private fun codePointToString(codePoint: Int): String = String(Character.toChars(codePoint))

    /**
     * Letters are uppercased first, so 'd' and 'D' both give the D symbol. Anything outside A to Z
     * gives an empty string, which drops that half of the flag.
     */
    private fun regionalIndicatorFor(char: Char): String {
        return when (char.uppercaseChar()) {
            'A' -> regionalIndicatorA
            'B' -> regionalIndicatorB
            'C' -> regionalIndicatorC
            'D' -> regionalIndicatorD
            'E' -> regionalIndicatorE
            'F' -> regionalIndicatorF
            'G' -> regionalIndicatorG
            'H' -> regionalIndicatorH
            'I' -> regionalIndicatorI
            'J' -> regionalIndicatorJ
            'K' -> regionalIndicatorK
            'L' -> regionalIndicatorL
            'M' -> regionalIndicatorM
            'N' -> regionalIndicatorN
            'O' -> regionalIndicatorO
            'P' -> regionalIndicatorP
            'Q' -> regionalIndicatorQ
            'R' -> regionalIndicatorR
            'S' -> regionalIndicatorS
            'T' -> regionalIndicatorT
            'U' -> regionalIndicatorU
            'V' -> regionalIndicatorV
            'W' -> regionalIndicatorW
            'X' -> regionalIndicatorX
            'Y' -> regionalIndicatorY
            'Z' -> regionalIndicatorZ
            else -> ""
        }
    }

    /**
     * The map is rebuilt on every read. Each supported calling code becomes a key such as "+44",
     * mapped to the code's main region's country name in the default locale and its flag. Keys
     * keep the iteration order of the library's set.
     */
    val callingCodeCountries: LinkedHashMap<String, CountryData>
        get() = phoneUtil.run {
            Collections.unmodifiableSet(supportedCallingCodes).associateTo(LinkedHashMap()) {
                val callingCode = "+$it"
                val regionCode = getRegionCodeForCountryCode(it)
                val locale = Locale("", regionCode)
                val country = locale.displayCountry
                // Example: region "DE" gives regionalIndicatorFor('D') +
                // regionalIndicatorFor('E'), code points 0x1F1E9 and 0x1F1EA, which render as one
                // flag. Region codes of any other length get no emoji.
                val emoji = if (regionCode.isNotEmpty() && regionCode.length == 2) {
                    regionalIndicatorFor(regionCode[0]) + regionalIndicatorFor(regionCode[1])
                } else {
                    ""
                }
                callingCode to CountryData(
                    callingCode, emoji, country
                )
            }
        }

    /**
     * Returns "+" followed by the calling code of the region VersionInfo reports, for example
     * "+44" for "GB". A null region, or one the library doesn't support, is logged as a warning
     * and yields "+0". A lookup that still returns 0 throws IllegalArgumentException.
     */
    fun getCurrentCallingCode(context: Context): String {
        val vc = VersionInfo
        val regionCode = vc.getRegionCode(context)
        val isValid = (regionCode != null) && phoneUtil.supportedRegions.contains(regionCode)

        if (!isValid) {
            Logger.getLogger(PhoneNumberUtil::class.java.name).log(
                Level.WARNING,
                "Invalid or missing region code (${regionCode ?: "null"}) provided."
            )
            return "+0"
        } else {
            val metadata = phoneUtil.getCountryCodeForRegion(regionCode).takeIf { it != 0 }
                ?: throw IllegalArgumentException("Invalid region code: $regionCode")
            return "+$metadata"
        }
    }
}
