package model

/** The todo screen's task: the stored task model (Notification2) under the name the todo view model reads it by. */
typealias TodoTask = app.model2.Notification2
