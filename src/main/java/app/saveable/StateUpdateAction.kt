/*
 * Packs the arguments of two unrelated actions into generic fields chosen by type, so one
 * zero-argument function class can run either action when invoked. The holder update always copies
 * saver, value and inputs. It disposes the holder's entry and calls update() only when an entry
 * exists and the validator or key changed.
 */
package app.saveable

import I1.b_2
import I1.l_2
import app.maps.SessionScope
import map.markers.ConnectionConfig
import map.markers.RequestOptions
import map.markers.SessionRequest

/**
 * Case 0 updates a holder and re-registers it when its validator or key changed;
 * the other case creates a [SessionRequest].
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateAction private constructor(
    val type: Int,
    val owner: Any?,
    val source: Any?,
    val option: Any?,
    val key: String,
    val payload: Any?,
    val extra: Any?,
) : Function0<Any> {
    constructor(holder: ListSaverScope, saver: ValueSaver<Any?, Any>, validator: ItemValidator?, key: String, value: Any?, inputs: Array<out Any?>) : this(0, holder, saver, validator, key, value, inputs)
    /**
     * The field order differs from the first constructor: options goes into option and density
     * into payload.
     */
    constructor(scope: SessionScope, config: ConnectionConfig, key: String, options: RequestOptions, density: b_2, direction: l_2) : this(1, scope, config, options, key, density, direction)
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val holder = owner as ListSaverScope
                var needsReregister = false
                // This is an identity comparison, so an equal but distinct validator object still
                // counts as a change.
                if (holder.validator !== option) {
                    holder.validator = option as ItemValidator?
                    needsReregister = true
                }
                if (holder.key != key) {
                    holder.key = key
                    needsReregister = true
                }
                holder.saver = source as ValueSaver<Any?, Any>
                holder.value = payload
                holder.options = extra as Array<Any?>
                val disposable = holder.entryProvider
                // With no current entry there is nothing to dispose, and update() is not called
                // here.
                if (disposable != null && needsReregister) {
                    (disposable as DisposableEntry).dispose()
                    holder.entryProvider = null
                    holder.update()
                }
                return Unit
            }
            else -> return SessionRequest(owner as SessionScope, source as ConnectionConfig, key, option as RequestOptions, payload as b_2, extra as l_2)
        }
    }
}
