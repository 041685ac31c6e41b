/*
 * Carries the type of a sent message; two events are equal, hash the same and print the same
 * exactly when their types are equal.
 */
package app.auth

import common.AppUtils
import app.model2.MessageType

class MessageSentEvent(
    val type: MessageType,
) : AppUtils() {
    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSentEvent) return false

        if (type != other.type) return false

        return true
    }

    override
    fun hashCode(): Int {
        return type.hashCode()
    }

    override
    fun toString(): String {
        return "MessageSentEvent(type=$type)"
    }
}
