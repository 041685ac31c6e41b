package app.navigation

import navigation.StartDestination

/**
 * Onboarding: create a workspace or join one.
 */
object CreateOrJoinWorkspaceDestination : StartDestination {
    override val route: String = "create_or_join_workspace_screen"
}
