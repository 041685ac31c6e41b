package app.reflect

import java.lang.reflect.Type
import realm.schema.support.JavaTypeMapper

/** Mode 0 converts the owner's type; any other mode maps the owner's Java type. */
class JavaTypeSupplier(
    val owner: FetchCalendarScheduleContinuation,
    val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> owner.convert(owner.type)
        else -> {
            val profileSupplier = owner.javaTypeProvider
            val type: Type? = if (profileSupplier != null) profileSupplier() as Type else null
            // With no provider the type stays null, so the non-null assertion throws
            // NullPointerException instead of mapping.
            JavaTypeMapper.fromJavaType(type!!)
        }
    }
}
