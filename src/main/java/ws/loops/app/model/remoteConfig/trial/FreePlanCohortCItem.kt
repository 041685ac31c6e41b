/*
 * Serializable item with an optional title and an icon id that resolves to a Firebase Storage
 * download URL.
 */
package ws.loops.app.model.remoteConfig.trial

import java.io.Serializable
import java.util.Locale

data class FreePlanCohortCItem(
    val title: String?,
    val iconId: String?
) : Serializable {

    /**
     * Returns null when iconId is null; otherwise fills the URL template, whose object path uses
     * %2F for each slash.
     */
    fun getIconUrl(isDark: Boolean): String? {
        return if (iconId != null) {
            // Dark mode inserts "-dark" before ".png", so id "star" gives "star-dark.png", or
            // "star.png" in light mode.
            val filename = (if (isDark) "$iconId-dark" else iconId) + ".png"
            // Public storage URL of the onboarding trial image
            "https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<folder>%2F<subfolder>%2F<fileId><fileExt>?alt=media"
                .replace("<bucket>", "example-public-bucket")
                .replace("<folder>", "trials")
                .replace("<subfolder>", "Onboarding".lowercase(Locale.ROOT))
                .replace("<fileId><fileExt>", filename)
        } else null
    }
}
