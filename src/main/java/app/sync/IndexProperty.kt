/*
 * Property reference registered as index whose getter returns the Notification2's progress.
 */
package app.sync

import kotlin.jvm.internal.PropertyReference1Impl
import app.model2.Notification2

object IndexProperty : PropertyReference1Impl(
    Notification2::class.java,
    "index",
    "getIndex()D",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as Notification2).progress
}
