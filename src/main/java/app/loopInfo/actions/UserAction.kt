package app.loopInfo.actions

/** The last change to a member's role that loop info's commands made (its selectedItem). */
enum class UserAction { PromoteUser, DemoteAdmin }
