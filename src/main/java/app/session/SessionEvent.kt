/*
 * An event that pairs session data with application info and always has the type SESSION_START.
 * Equality, hash and string form are written out by hand over all three values.
 */
package app.session

class SessionEvent(
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
) {
    val eventType: EventType
        get() = EventType.SESSION_START

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEvent) return false

        // eventType is constant, so in practice equality depends on the session data and the
        // application info.
        if (eventType != other.eventType) return false
        if (sessionData != other.sessionData) return false
        if (applicationInfo != other.applicationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three values, in the order equals compares them, using a multiplier of
        // 31.
        var result = eventType.hashCode()
        result = 31 * result + sessionData.hashCode()
        result = 31 * result + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(eventType=$eventType, sessionData=$sessionData, applicationInfo=$applicationInfo)"
    }
}
