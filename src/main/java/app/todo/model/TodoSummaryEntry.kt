package app.todo.model

/** One row of the todo summary: a category with its counter and its first tasks (TodoSummaryBuilder's groups). */
typealias TodoSummaryEntry = todocategory.CategoryTaskGroup
