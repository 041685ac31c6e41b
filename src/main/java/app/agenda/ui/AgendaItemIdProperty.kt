/*
 * Exposes a property reference that reads an agenda item's id.
 */
package app.agenda.ui

import app.agenda.AgendaItem
import kotlin.reflect.KProperty1

val AgendaItemIdProperty: KProperty1<AgendaItem, String> =
    AgendaItem::id
