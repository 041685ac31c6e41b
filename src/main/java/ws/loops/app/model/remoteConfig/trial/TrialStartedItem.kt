/*
 * Describes one trial-started entry with nullable texts, a color string and an image id, from
 * which a storage URL is rebuilt on each read.
 */
package ws.loops.app.model.remoteConfig.trial

import java.util.Locale

data class TrialStartedItem(
    val title: String?,
    val subtitle: String?,
    val subtitleColor: String?,
    val imageId: String?,
) {
    // Firebase Storage download URL of the item's image in the onboarding trial folder.
    val imageUrl: String?
        get() {
            if (imageId != null) {
                val filename = "$imageId.png"
                val subfolder: String = "Onboarding"
                // Placeholders are replaced in turn, with %2F as the encoded path separators, and
                // Locale.ROOT keeps the lowercasing independent of device locale; imageId "abc"
                // gives .../o/trials%2Fonboarding%2Fabc.png?alt=media.
                return "https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<folder>%2F<subfolder>%2F<fileId><fileExt>?alt=media"
                    .replace("<bucket>", "example-app-bucket")
                    .replace("<folder>", "trials")
                    .replace(
                        "<subfolder>",
                        subfolder.lowercase(Locale.ROOT)
                    ).replace(
                        "<fileId><fileExt>",
                        filename
                    )
            }

            return null
        }
}
