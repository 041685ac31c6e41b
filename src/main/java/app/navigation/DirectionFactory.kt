package app.navigation

/**
 * A destination without arguments in the [ArgsFactory] form (IxvoMexRoute's): its arguments are Unit, its label its
 * bare route.
 */
interface DirectionFactory : ArgsFactory<Unit>
