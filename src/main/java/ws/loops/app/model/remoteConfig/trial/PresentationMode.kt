/*
 * Two layout modes whose Gson names match rawValue, so parsed and looked-up strings agree.
 */
package ws.loops.app.model.remoteConfig.trial

import com.google.gson.annotations.SerializedName

enum class PresentationMode(val rawValue: String) {
    @SerializedName("full") Full("full"),

    @SerializedName("compact") Compact("compact");

    companion object {

        /**
         * Matching is case-sensitive, and any unknown text, such as "COMPACT", falls back to Full.
         */
        fun fromRawValue(rawValue: String): PresentationMode =
            PresentationMode.entries.firstOrNull { it.rawValue == rawValue } ?: Full
    }
}
