package renreTia

/** What a todo category's view model asks of its list over its channel: load it, or load it again. */
enum class TodoSignal {
    LOAD,
    RELOAD,
}
