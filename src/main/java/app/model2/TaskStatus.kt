package app.model2

/** Stored by name. */
enum class TaskStatus { Open, Done }
