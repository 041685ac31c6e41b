package ws.loops.common.util.remoteConfig

data class UpgradeAdminMessageData(
    val messageText: String,
) {
    /** The draft's text, as the upgrade's request to the admins reads it. */
    val text: String get() = messageText

    /**
     * The empty companion lets extension functions be declared on the class itself.
     */
    companion object
}
