/*
 * Holds a serializable rejection notice for an organization, with its reason.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class RejectMessage(
    val title: String,
    val body: String,
    val organizationId: String,
    val organizationName: String,
    val reason: String
) : Serializable
