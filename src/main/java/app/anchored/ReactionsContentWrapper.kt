/*
 * Re-enters F0.I1_2.k with the ten captured values and the given composer, and ignores the
 * incoming changed argument.
 */
package app.anchored

class ReactionsContentWrapper(
    val isVisible: Long?,
    val currentProfile: Long,
    val uiConfig: Int,
    val positiveColor: (Any?) -> Unit,
    val negativeColor: (Any?) -> Unit,
    val dataLoader: F0.f0_2,
    val shouldRefresh: IntRange,
    val userProfile: F0.a1_2,
    val containerSize: F0.E3_2,
    val contextMenuState: F0.T0_2,
    val config: Int
) : (H0.o_2, Int) -> Unit {

    override fun invoke(composer: H0.o_2, changed: Int) {
        // The flags passed on come from H0.t_2.s applied to config with bit 0 forced on. For
        // example, config 0 becomes 1 before the conversion.
        val changedFlags = H0.t_2.s(config or 1)
        F0.I1_2.k(
            isVisible,
            currentProfile,
            uiConfig,
            positiveColor,
            negativeColor,
            dataLoader,
            shouldRefresh,
            userProfile,
            containerSize,
            contextMenuState,
            composer,
            changedFlags
        )
    }

}
