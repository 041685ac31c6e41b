package ws.loops.common.util.remoteConfig

data class UpgradeAdminMessageData(
    val messageText: String,
) {
    /**
     * The empty companion lets extension functions be declared on the class itself.
     */
    companion object
}
