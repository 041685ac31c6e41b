/*
 * Gson reads and writes these reasons under the serialized names messageDeleted and messageRead.
 */
package ws.loops.common.messaging.api

import com.google.gson.annotations.SerializedName

enum class CancelReason {
    @SerializedName("messageDeleted")
    MessageDeleted,
    
    @SerializedName("messageRead")
    MessageMarkedAsRead,
}
