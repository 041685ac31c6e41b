package navscope

/** What a destination's content is rendered in, as HomeBottomSheetScreen names it. */
typealias NavEntryScope = app.navigation.scope.NavEntryScope
