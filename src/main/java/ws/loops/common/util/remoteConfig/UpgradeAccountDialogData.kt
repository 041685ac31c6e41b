package ws.loops.common.util.remoteConfig

data class UpgradeAccountDialogData(
    val title: String,
    val subtitle: String,
    val items: List<String>,
    val actionButtonAdmin: String,
    val actionButton: String,
) {
    /**
     * The empty companion lets extension functions be declared on the class itself.
     */
    companion object
}
