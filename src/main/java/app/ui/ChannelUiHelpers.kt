package app.ui

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

object ChannelUiHelpers {
    /** The destination's navigation arguments of type [argsClass], read from the screen's saved state by name. */
    @JvmStatic
    fun <T : Any> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
import java.lang.reflect.Modifier

/** Helpers that the screens and their view models call. */
object ChannelUiHelpers {

    /**
     * A screen's route arguments, read from its view model's [savedStateHandle] (where navigation puts the route's
     * arguments): each property of [argsClass] (a data class of the route's arguments) is read under its own name and
     * passed to the class's constructor. A missing mandatory argument throws, as the routes' own readers do.
     */
    @JvmStatic
    fun <T> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T {
        val fields = argsClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        val constructor = argsClass.declaredConstructors.first { c ->
            c.parameterTypes.size == fields.size && c.parameterTypes.zip(fields).all { (p, f) -> p == f.type }
        }
        val values = fields.map { field ->
            val value = savedStateHandle.get<Any?>(field.name)
            if (value == null && field.type.isPrimitive) {
                throw RuntimeException("'${field.name}' argument is mandatory, but was not present!")
            }
            value
        }
        return argsClass.cast(constructor.newInstance(*values.toTypedArray()))
    }
}
