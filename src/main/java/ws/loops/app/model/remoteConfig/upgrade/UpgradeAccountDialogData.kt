/*
 * Remote-config text for the upgrade-account dialog; only actionButtonPricingPlans may be null.
 */
package ws.loops.app.model.remoteConfig.upgrade

data class UpgradeAccountDialogData(
    val title: String,
    val subtitle: String,
    val items: List<String>,
    val actionButtonAdmin: String,
    val actionButton: String,
    val actionButtonPricingPlans: String?,
) {
    companion object
}
