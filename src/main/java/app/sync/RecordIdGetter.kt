/*
 * A property-reference object that reads an Organization's id; any other receiver makes get throw.
 */
package app.sync

import app.model2.Organization
import kotlin.jvm.internal.PropertyReference1Impl

object RecordIdGetter : PropertyReference1Impl(Organization::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Organization).id
}
