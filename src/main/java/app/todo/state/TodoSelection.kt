package app.todo.state

import app.model2.Notification2

/** The todo summary's selected task: the one last marked done, whose undo is offered (none when null). */
class TodoSelection(val task: Notification2?)
