package navigation

/**
 * The main screen, with the bottom bar; other screens are pushed on top of it.
 */
object MainDestination : StartDestination {
    override val route: String = "bottom_bar_screen"
}
