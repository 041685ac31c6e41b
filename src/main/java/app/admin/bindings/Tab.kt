package app.admin.bindings

/** The admin screen's member tabs (AdminUserFilter's filters; the join requests' tab that a notification opens). */
enum class Tab {
    WaitingForApproval, All, ExpiringSoon, Admins, Pending, ExpiredPaused, Requests;

    /** The tab as the detail screen reports it to analytics. */
    val value: String get() = name
}
