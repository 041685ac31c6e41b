package admin

/**
 * Tabs of the admin detail screen.
 */
enum class AdminTab {
    All,
    Requests
}
