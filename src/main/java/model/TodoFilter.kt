package model

/** Which tasks a todo list shows: every task, or only those assigned to the signed-in user. */
enum class TodoFilter {
    All,
    AssignedToMe,
}
