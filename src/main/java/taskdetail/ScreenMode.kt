package taskdetail

/** How the task detail screen was opened: to add a new task, or to view (and edit) a stored one. */
enum class ScreenMode { Add, View }
