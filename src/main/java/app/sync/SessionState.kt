package app.sync

/** Where a new task goes in its list: before the first (top) or after the last (bottom). */
enum class SessionState { AddOnTop, AddOnBottom }
