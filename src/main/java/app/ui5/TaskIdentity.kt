package app.ui5

/**
 * taskId is required; label is optional and may be null.
 */
class TaskIdentity(val taskId: String, val label: String?)
