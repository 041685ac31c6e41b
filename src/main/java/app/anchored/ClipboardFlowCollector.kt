package app.anchored

/**
 * Both callbacks wrap the same center, told apart by 0 and 1.
 */
class ClipboardFlowCollector(
    val center: F0.z0
) : suspend (j1.A_2) -> Unit {
    override suspend fun invoke(scope: j1.A_2) {
        // Long press and tap go to the node; the other callbacks keep their defaults.
        k0.e0_2.h(scope, onLongPress = F0.u0_2(center, 0), onTap = F0.m0_2(center, 1))
    }
}
