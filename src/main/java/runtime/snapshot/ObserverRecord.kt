/*
 * Holds the state of one observer entry: its parent, flag bits, a dependency, a block and read
 * context. Invalidation and disposal are delegated to the parent, and `dispose` drops the
 * references afterwards. `isValid` needs both a parent and a dependency that reports itself valid.
 */
package runtime.snapshot

import runtime.state.ReadContext
import runtime.state.SignOutApiCoroutine

class ObserverRecord : ComposeConstants {
    var parent: GetSsoAuthUrlContinuation?
    var flags = 0
    var dependency: Anchor? = null
    var block: Function2<*, *, *>? = null
    var scopeIndex = 0
    var snapshot: SignOutApiCoroutine? = null
    var readObserver: ReadContext? = null

    val isValid: Boolean
        get() = parent != null && dependency?.isValid() ?: false

    constructor(parent: ObserverRecordOwner) {
        this.parent = parent
    }

    fun invalidate() {
        parent?.invalidateRecord(this, null)
    }

    /**
     * Passes the parent's result through, but maps a missing parent or a result of 0 to 1.
     */
    fun onInvalidated(scope: Any?): Int {
        // 1 when there is no parent or it gave no result
        return parent?.invalidateRecord(this, scope)?.takeIf { it != 0 } ?: 1
    }

    fun dispose() {
        parent?.disposeRecord()
        parent = null
        snapshot = null
        readObserver = null
    }

    fun setPendingFlag(pending: Boolean) {
        if (pending) {
            // Only bit 0x20 is set or cleared, and the other bits in `flags` are preserved.
            flags = flags or 0x20
        } else {
            flags = flags and 0x20.inv()
        }
    }

    fun updateBlock(block: Function2<*, *, *>) {
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Returns true when the policy, or `StructuralEqualityPolicy` if none is set, finds the
         * current value not equivalent to the value `readContext` reads.
         */
        fun isValidFor(derivedState: StringListArgType, readContext: ReadContext): Boolean {
            val mr = derivedState as IconCache
            return !(mr.policy ?: StructuralEqualityPolicy)
                .equivalent(mr.current().value, readContext.readValue(derivedState))
        }
    }
}
