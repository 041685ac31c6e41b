package navargs

/** A destination's named argument, as StaticLocationPreviewDestination names it. */
typealias NamedNavArgument = androidx.navigation.NamedNavArgument
