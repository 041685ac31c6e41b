package ws.loops.app.model.remoteConfig.upgrade

import com.google.gson.annotations.SerializedName as b_2

data class UpgradeAdminMessageData(
    @field:b_2("messageText") val draftMessageText: String,
) {
    /**
     * The empty companion object lets extension functions be declared on
     * UpgradeAdminMessageData.Companion.
     */
    companion object
}
