package app.model2

/**
 * The kind of an account setup task; stored by its name, and a name it does not know reads back as
 * Placeholder (see fromName beside RLAccountSetupTask).
 */
enum class ViewEvent {
    InviteExternalUsers,
    InviteOrgUsers,
    AddProfilePicture,
    JoinWorkspace,
    CreateTodoAtPersonalSpace,
    OpenNewTopic,
    WatchWhatsAppPromo,
    ChecklistCompletion,
    Placeholder;

    companion object
}
