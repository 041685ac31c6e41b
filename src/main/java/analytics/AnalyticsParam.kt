package analytics

/**
 * The parameters an analytics event can carry; each is sent under its name.
 */
enum class AnalyticsParam {
    Channel,
    Custom,
    Folder,
    GroupId,
    InviteId,
    MessageId,
    NotificationId,
    ProfileId,
    TaskId,
}
