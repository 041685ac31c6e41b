package scope

/** The entry scope that the third destination form's content is rendered in, under the package its destinations import. */
typealias NavEntryScope = app.navigation.scope.NavEntryScope
