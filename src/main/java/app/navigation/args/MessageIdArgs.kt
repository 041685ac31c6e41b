package app.navigation.args

/** The message info screen's route argument (MessageInfoRoute): the message whose statuses it shows. */
data class MessageIdArgs(val messageId: String)
