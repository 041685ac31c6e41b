package app.model2

/** The system action an admin message reports; stored by name, read back by SystemMessageTypeParser. */
enum class MessageAction {
    SayHello, TopicCreated, RemovedFromChannel, AddedToChannel, ChangedToAnnouncement, AddedChannelAdmin, LeftChannel,
    RemovedChannelAdmin, ChangedToTopic, JoinedOrganization, Placeholder
}
