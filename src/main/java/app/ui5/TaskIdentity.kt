package app.ui5

/**
 * taskId is required; label is optional and may be null.
 */
class TaskIdentity(val taskId: String, val label: String?)

/** The todo view model's names: the task's id, and the task it belongs to (the label), if any. */
val TaskIdentity.id: String get() = taskId
val TaskIdentity.parentId: String? get() = label
