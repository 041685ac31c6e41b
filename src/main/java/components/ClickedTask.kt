package components

/** The task that a click (a notification, the chat's todo entry) hands to the todo tab to open: its id and parent. */
typealias ClickedTask = app.ui5.TaskIdentity
