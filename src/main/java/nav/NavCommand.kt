package nav

/**
 * The commands LoopsActivityViewModel hands to NavigationManager are navigation directions.
 */
typealias NavCommand = app.nav2.NavDirection
