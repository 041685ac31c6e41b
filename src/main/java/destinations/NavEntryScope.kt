package destinations

/** What a destination's content is rendered in, as StaticLocationPreviewDestination names it. */
typealias NavEntryScope = app.navigation.scope.NavEntryScope
