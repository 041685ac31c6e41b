/*
 * Holds the upgrade dialog's title, subtitle, feature list and two button texts; the getters below
 * only return these same properties under other names.
 */
package ws.loops.common.util.remoteConfig

data class UpgradeAccountDialogData(
    val title: String,
    val subtitle: String,
    val items: List<String>,
    val actionButtonAdmin: String,
    val actionButton: String,
) {
    // The upgrade dialog's names for these texts.
    val description: String get() = subtitle
    val features: List<String> get() = items
    val alternateButtonText: String get() = actionButtonAdmin
    val buttonText: String get() = actionButton

    companion object
}
