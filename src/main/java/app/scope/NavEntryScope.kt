package app.scope

/** What a destination's content is rendered in, under the package that the sheets' destinations import it from. */
typealias NavEntryScope = app.navigation.scope.NavEntryScope
