package app.collections

import kotlinx.collections.immutable.ImmutableMap

/** A map a screen's state holds (the member list's colours by event; the todo search's task states). */
typealias BorderStyle<K, V> = ImmutableMap<K, V>
