package app.model2

/** The last action taken on a task; stored by name. */
enum class ReplyState { Added, Updated, Deleted, Replied, MarkedAsDone, MarkedAsOpened }
