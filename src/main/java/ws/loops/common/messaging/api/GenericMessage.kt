/*
 * Serializable holder of a mutable, non-null title and body pair.
 */
package ws.loops.common.messaging.api

import java.io.Serializable

data class GenericMessage(var title: String, var body: String) : Serializable
