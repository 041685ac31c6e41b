package app.onboarding3

/** The onboarding step last completed; the data store keeps its name. */
enum class WorkspaceEntryMode { CreateOrJoinWorkspace, CompanyForm, InviteWorkmatesOrContacts }
