package lists

import domain.AdminItems

/** The admin screens' list before its sources have emitted. */
fun emptyItems() = AdminItems(emptyList(), emptySet(), emptyList())
