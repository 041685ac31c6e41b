/*
 * A serializable, mutable push cancellation record whose cancelReason may be null.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class CancelNotification(
    var pushType: String,
    var profileId: String,
    var cancelReason: CancelReason?
) : Serializable
