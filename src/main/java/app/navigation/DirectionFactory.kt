package app.navigation

/**
 * A destination without arguments in the [ArgsFactory] form (MediaSummaryRoute's): its arguments are Unit, its label its
 * bare route.
 */
interface DirectionFactory : ArgsFactory<Unit>
