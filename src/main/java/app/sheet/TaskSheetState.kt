package app.sheet

import app.collections.Task

/** What the task sheet shows: the selected task, or a new one to write when [task] is null. */
class TaskSheetState(val task: Task?)
