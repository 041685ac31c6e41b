package app.navigation

/** The deep links of a destination, as StaticLocationPreviewDestination names them. */
typealias NavOption = AnyNavOption
