/*
 * Exposes CalendarEvent's mutable endTime property as a named object by delegation.
 */
package app.sync

import app.model2.CalendarEvent
import kotlin.reflect.KMutableProperty1
import org.joda.time.DateTime

internal data object EndTimeProperty : KMutableProperty1<CalendarEvent, DateTime> by CalendarEvent::endTime
