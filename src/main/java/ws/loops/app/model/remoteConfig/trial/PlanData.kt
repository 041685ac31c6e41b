/*
 * Describes one plan offer: its key, texts, card, feature list and button labels. All fields are
 * nullable, and titleSuffix and footer default to null. The nested card and feature types are also
 * Serializable, which Java serialization of a PlanData needs. The title icon URL is built from
 * titleIconId on demand rather than stored.
 */
package ws.loops.app.model.remoteConfig.trial

import java.io.Serializable
import java.util.Locale
import ws.loops.common.network.PlanKey

data class PlanData(
    val planKey: PlanKey?,
    val title: String?,
    val titleSuffix: String? = null,
    val titleIconId: String?,
    val card: PlanCardData?,
    val description: String?,
    val featuresTitle: String?,
    val features: List<PlanFeatureData>?,
    val footer: String? = null,
    val actionButtonText: String?,
    val secondaryActionButtonText: String?
) : Serializable {

    /**
     * Returns null without a titleIconId; otherwise it builds the same onboarding image URL as the
     * feature and item icons.
     */
    fun getTitleIconUrl(isDark: Boolean): String? {
        return if (titleIconId != null) {
            // In dark mode "-dark" goes before ".png", so id "pro" becomes "pro-dark.png".
            val filename = (if (isDark) "$titleIconId-dark" else titleIconId) + ".png"
            // Public storage URL of the onboarding trial image
            "https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<folder>%2F<subfolder>%2F<fileId><fileExt>?alt=media"
                .replace("<bucket>", "example-public-bucket")
                .replace("<folder>", "trials")
                .replace("<subfolder>", "Onboarding".lowercase(Locale.ROOT))
                .replace("<fileId><fileExt>", filename)
        } else null
    }
}
