package app.transitions

/** A navigation command to a built route, as the share-contacts confirmation's buildRoute names it. */
typealias Direction = app.nav2.NavDirection
