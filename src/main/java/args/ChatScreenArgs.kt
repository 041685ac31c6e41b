package args

import app.channel.ItemToShare
import java.io.Serializable

/** The chat screen's route arguments, read from its SavedStateHandle (the names of ChatDestination's route). */
data class ChatScreenArgs(
    val channelId: String,
    val chatName: String = "",
    val scrollToMessageId: String? = null,
    val highlightTaskId: String? = null,
    val sharedItems: ArrayList<ItemToShare>? = null,
) : Serializable
