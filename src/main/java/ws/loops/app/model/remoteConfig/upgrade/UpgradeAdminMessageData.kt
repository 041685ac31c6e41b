/*
 * Holds draft message text, which Gson maps to the JSON key messageText.
 */
package ws.loops.app.model.remoteConfig.upgrade

import com.google.gson.annotations.SerializedName

data class UpgradeAdminMessageData(
    @field:SerializedName("messageText") val draftMessageText: String,
) {
    companion object
}
