package args

/** The reactions sheet's route arguments as its view model reads them: the message, and the reactions to list (all when empty). */
data class MessageReactionsInfoRoute(val messageId: String, val reactionKeys: List<String>)
