package ui

// The kind is not stored; both shared instances behave the same.
class NullLambda(kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns null for every argument, including null.
     */
    override fun invoke(value: Any?): Any? = null

    companion object {
        @JvmField val NULL_FIRST  = NullLambda(0)
        @JvmField val NULL_SECOND = NullLambda(1)
    }
}
