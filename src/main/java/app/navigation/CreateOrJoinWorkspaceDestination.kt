package app.navigation

import app.nav2.NavDirection
import navigation.StartDestination

/**
 * Onboarding: create a workspace or join one (a start destination, and the command the welcome step sends).
 */
object CreateOrJoinWorkspaceDestination : StartDestination, NavDirection {
    override val route: String = "create_or_join_workspace_screen"
}
