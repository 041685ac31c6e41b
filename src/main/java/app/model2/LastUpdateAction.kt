package app.model2

/** The last change made to a message, under the names that MessageUpdateActionParser reads. */
enum class LastUpdateAction {
    Created,
    SubAdded,
    SubRemoved,
    MarkedAsRead,
    MarkedAsDelivered,
    ReactionAdded,
    ReactionRemoved,
    StatusChanged,
    TextUpdated,
}
