/*
 * Serializable plan feature: an optional description and an optional icon id that maps to a
 * Firebase Storage image URL.
 */
package ws.loops.app.model.remoteConfig.trial

import java.io.Serializable
import java.util.Locale

data class PlanFeatureData(
    val featureIconId: String?,
    val featureDescription: String?
) : Serializable {

    /**
     * Returns null when featureIconId is null, so callers can skip the icon.
     */
    fun getFeatureIconUrl(isDark: Boolean): String? {
        return if (featureIconId != null) {
            // The "<fileId><fileExt>" pair is replaced as one token, so the filename lands right
            // after the encoded trials%2Fonboarding%2F path.
            val filename = (if (isDark) "$featureIconId-dark" else featureIconId) + ".png"
            // Public storage URL of the onboarding trial image
            "https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<folder>%2F<subfolder>%2F<fileId><fileExt>?alt=media"
                .replace("<bucket>", "example-public-bucket")
                .replace("<folder>", "trials")
                .replace("<subfolder>", "Onboarding".lowercase(Locale.ROOT))
                .replace("<fileId><fileExt>", filename)
        } else null
    }
}
