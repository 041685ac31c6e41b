/*
 * Property reference for the id getter of PublicUserProfile; get casts its receiver and returns
 * that id.
 */
package app.sync

import app.model2.PublicUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

object IdProperty2 : PropertyReference1Impl(PublicUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as PublicUserProfile).id
        }
    }
