package common

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.full.primaryConstructor

object ViewModelHelpers {
    /**
     * A screen's navigation arguments, read from its view model's saved state, where the navigation
     * host puts each argument of the back stack entry under its name: every parameter of the
     * arguments class is filled from the key of that name. A missing key leaves a parameter with a
     * default at its default and a nullable one null; a missing mandatory argument throws.
     */
    fun <T : Any> createNavArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T {
        val constructor = argsClass.kotlin.primaryConstructor
            ?: throw IllegalArgumentException("${argsClass.name} has no primary constructor")
        val values = constructor.parameters.mapNotNull { parameter ->
            val name = parameter.name!!
            when {
                savedStateHandle.contains(name) -> parameter to savedStateHandle.get<Any?>(name)
                parameter.isOptional -> null
                parameter.type.isMarkedNullable -> parameter to null
                else -> throw RuntimeException("'$name' argument is mandatory, but was not present!")
            }
        }.toMap()
        return constructor.callBy(values)
    }
}
