package app.collections

import app.model2.Notification2

/** A task as the template detail names it: the stored task model. */
typealias Task = Notification2

/** The subtasks of a template's tasks, by their parent task's id. */
typealias SubItemsMap = Map<String, List<Notification2>>
