package storable

import app.model2.MessageReaction
import app.model2.PublicUserProfile
import app.model2.PushToken
import io.realm.kotlin.MutableRealm
import org.joda.time.DateTime
import storage.findById
import ws.loops.common.model.AccountSetupTask
import ws.loops.common.model.WorkingHours
import ws.loops.common.store.realm.model.RLAccountSetupTask
import ws.loops.common.store.realm.model.RLMessageReaction
import ws.loops.common.store.realm.model.RLPublicUserProfile
import ws.loops.common.store.realm.model.RLPushToken
import ws.loops.common.store.realm.model.RLWorkingHours

/**
 * Writes domain values into a managed realm object by property name, inside a write: changes set
 * the property, additions and removals add to or remove from its collection. Times are stored as
 * epoch milliseconds, enums by name, a profile as the link to the stored one, and reactions, push tokens, setup tasks and working hours as their embedded objects.
 */
fun applyChanges(realm: MutableRealm, target: Any, changes: Map<*, *>, additions: Map<*, *>, removals: Map<*, *>) {
    fun stored(value: Any?): Any? = when (value) {
        is DateTime -> value.millis
        is Enum<*> -> value.name
        is PushToken -> RLPushToken().apply { fromStorable(value) }
        is AccountSetupTask -> RLAccountSetupTask().apply { fromStorable(realm, value, null) }
        is WorkingHours -> RLWorkingHours().apply { fromStorable(value) }
        is PublicUserProfile -> RLPublicUserProfile().findById(realm, value.id)
        is MessageReaction -> RLMessageReaction().apply { fromStorable(realm, value) }
        else -> value
    }
    fun values(value: Any?): List<Any?> = (if (value is Collection<*>) value.toList() else listOf(value)).map(::stored)

    changes.forEach { (name, value) ->
        val current = getter(target, name.toString()).invoke(target)
        if (current is MutableCollection<*> && value is Collection<*>) {
            @Suppress("UNCHECKED_CAST")
            (current as MutableCollection<Any?>).run { clear(); addAll(value.map(::stored)) }
        } else {
            // A Boolean property named isX has the setter setX.
            val setters = setOf("set" + accessorName(name.toString()), "set" + name.toString().removePrefix("is"))
            target.javaClass.methods.first { it.name in setters && it.parameterCount == 1 }
                .invoke(target, stored(value))
        }
    }
    additions.forEach { (name, value) -> collection(target, name.toString()).addAll(values(value)) }
    removals.forEach { (name, value) -> collection(target, name.toString()).removeAll(values(value).toSet()) }
}

private fun accessorName(name: String) = name.replaceFirstChar { it.uppercase() }

private fun getter(target: Any, name: String) =
    target.javaClass.methods.first { it.parameterCount == 0 && (it.name == "get" + accessorName(name) || it.name == name) }

@Suppress("UNCHECKED_CAST")
private fun collection(target: Any, name: String) = getter(target, name).invoke(target) as MutableCollection<Any?>

