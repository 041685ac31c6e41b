package app.templates.detail

/** What the template detail screen is opened for: a new template, an existing one, or picking one of its tasks. */
enum class ScreenMode { Add, Edit, Select }
