/*
 * Serializable, mutable holder of six non-null strings, from requestId to phoneNumber.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class JoinMessage(
    var requestId: String,
    var title: String,
    var body: String,
    var name: String,
    var email: String,
    var phoneNumber: String
) : Serializable
