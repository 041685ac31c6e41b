/*
 * Maps an update action name string to a LastUpdateAction by exact, case-sensitive match.
 */
package app.model2

object MessageUpdateActionParser {

    /**
     * Unknown names fall back to Created, the same value the string "Created" gives. A result of
     * Created therefore cannot tell a real creation from an unrecognised name; for example
     * "Deleted" also returns Created.
     */
    fun parseMessageUpdateAction(name: String): LastUpdateAction {
        return when (name) {
            "SubAdded" -> LastUpdateAction.SubAdded
            "MarkedAsRead" -> LastUpdateAction.MarkedAsRead
            "Created" -> LastUpdateAction.Created
            "ReactionAdded" -> LastUpdateAction.ReactionAdded
            "StatusChanged" -> LastUpdateAction.StatusChanged
            "TextUpdated" -> LastUpdateAction.TextUpdated
            "MarkedAsDelivered" -> LastUpdateAction.MarkedAsDelivered
            "SubRemoved" -> LastUpdateAction.SubRemoved
            "ReactionRemoved" -> LastUpdateAction.ReactionRemoved
            else -> LastUpdateAction.Created
        }
    }
}
