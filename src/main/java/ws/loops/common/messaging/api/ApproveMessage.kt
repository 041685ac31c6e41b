/*
 * A serializable, mutable record of an approval message's title, body and organization.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class ApproveMessage(
    var title: String,
    var body: String,
    var organizationId: String,
    var organizationName: String
) : Serializable
