package app.navigation.args

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.full.primaryConstructor

/**
 * A destination's arguments class made from the screen's SavedStateHandle, where navigation puts each route argument under
 * its name: every constructor parameter is read under its own name; an absent optional one keeps its default, an absent
 * nullable one is null, and any other absent one is the destinations' "mandatory" error.
 */
fun <T : Any> navArgsOf(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T {
    val constructor = argsClass.kotlin.primaryConstructor ?: error("${argsClass.name} has no primary constructor")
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

