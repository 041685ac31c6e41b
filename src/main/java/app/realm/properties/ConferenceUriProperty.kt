/*
 * Wraps RLCalendarEvent.conferenceUri as a mutable property reference, where get and set cast the
 * receiver and then read or write the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLCalendarEvent

object ConferenceUriProperty : MutablePropertyReference1Impl(
    RLCalendarEvent::class.java,
    "conferenceUri",
    "getConferenceUri()Ljava/lang/String;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLCalendarEvent).conferenceUri
    /**
     * The nullable String? cast accepts null.
     */
    override fun set(obj: Any?, value: Any?) {
        (obj as RLCalendarEvent).conferenceUri = value as String?
    }
}
