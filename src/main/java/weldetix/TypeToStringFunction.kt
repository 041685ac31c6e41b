package weldetix

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Renders a type with its own toString, backing IntersectionType.toString.
 */
object TypeToStringFunction : (KotlinType) -> String {
    override fun invoke(p1: KotlinType): String {
        return p1.toString()
    }
}
