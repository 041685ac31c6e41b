/*
 * Ends a drag by calling itemScope.state.onDragStop() and then onDragStopped(); every variant
 * value runs these same two steps in this order.
 */
package app.reorderable

class DragStopCallback(
    val itemScope: ReorderableHandleScope,
    val onDragStopped: () -> Unit,
    val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                itemScope.state.onDragStop()
                onDragStopped()
            }
            else -> {
                itemScope.state.onDragStop()
                onDragStopped()
            }
        }
    }
}
