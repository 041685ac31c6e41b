package app.navigation.args

/**
 * What the loop selection screen does with the chosen loops.
 */
enum class ForwardMode {
    Forward,
    ForwardAsTodo,
    Send,
    Template,
    Search,
    SearchTodo
}
