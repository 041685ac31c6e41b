package renreTia

/**
 * The signals that the todo search result's view model sends its screen over its event channel: Clear (the
 * selection's menu goes away) and Refresh (it shows again for a new selection).
 */
enum class TodoSelectionEvent {
    Clear,
    Refresh,
}
