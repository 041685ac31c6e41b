/*
 * Turns a system message action name into a MessageAction, the type that ChatMessage takes as
 * adminType.
 */
package app.model2

object SystemMessageTypeParser {
    /**
     * Nine names are matched exactly and case-sensitively. Anything else, such as
     * "addedtochannel", returns Placeholder rather than throwing, so Placeholder also marks names
     * this parser does not know.
     */
    fun parseSystemMessageType(name: String): MessageAction {
        return when (name) {
            "SayHello" -> MessageAction.SayHello
            "TopicCreated" -> MessageAction.TopicCreated
            "RemovedFromChannel" -> MessageAction.RemovedFromChannel
            "AddedToChannel" -> MessageAction.AddedToChannel
            "ChangedToAnnouncement" -> MessageAction.ChangedToAnnouncement
            "AddedChannelAdmin" -> MessageAction.AddedChannelAdmin
            "LeftChannel" -> MessageAction.LeftChannel
            "RemovedChannelAdmin" -> MessageAction.RemovedChannelAdmin
            "ChangedToTopic" -> MessageAction.ChangedToTopic
            else -> MessageAction.Placeholder
        }
    }
}
