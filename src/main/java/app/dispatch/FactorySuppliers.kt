package app.dispatch

import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * A [Function0] that produces values based on the [kind] discriminator:
 *
 *  - kind = 0 → returns a random UUID string
 *  - any other kind → returns null
 */
class FactorySuppliers(@JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each kind 0 call yields a new random UUID; kinds 1 and 2 both yield null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }

    companion object {
        @JvmField
        val uuidFactory = FactorySuppliers(0)

        @JvmField
        val nullFactory = FactorySuppliers(1)

        @JvmField
        val defaultFactory = FactorySuppliers(2)
    }
}
