package app.navcore

/** A destination's named argument, as the destinations of SelectEmojiScreen's form name it. */
typealias NamedNavArgument = androidx.navigation.NamedNavArgument
