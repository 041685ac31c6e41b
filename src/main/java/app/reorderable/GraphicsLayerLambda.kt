/*
 * Applies one axis of a reorder offset to a graphics layer as a translation, with kind choosing
 * both the source and the axis.
 */
package app.reorderable

import app.collections.ChannelSettings
import app.graphics.GraphicsLayerReceiver
import app.graphics.LayerProperties

class GraphicsLayerLambda(val state: TodoListState, val kind: Int) : (GraphicsLayerReceiver) -> Unit {
    override fun invoke(layer: GraphicsLayerReceiver) {
        // Kinds 0 and 1 read state.dragOffset(), while the rest read the packed value of offset's
        // current value. Kinds 0 and 2 set the vertical translation, and 1 plus any value other
        // than 0 to 2 set the horizontal one.
        when (kind) {
            0 -> {
                // The layer must be a LayerProperties, or the cast throws.
                val vertical = ChannelSettings.vertical(state.dragOffset())
                (layer as LayerProperties).setVerticalTranslation(vertical)
            }
            1 -> {
                val horizontal = ChannelSettings.horizontal(state.dragOffset())
                (layer as LayerProperties).setHorizontalTranslation(horizontal)
            }
            2 -> {
                // offset must currently hold a ChannelSettings, or this cast throws
                // ClassCastException.
                val vertical = ChannelSettings.vertical((state.offset.currentValue() as ChannelSettings).packedValue)
                (layer as LayerProperties).setVerticalTranslation(vertical)
            }
            else -> {
                val horizontal = ChannelSettings.horizontal((state.offset.currentValue() as ChannelSettings).packedValue)
                (layer as LayerProperties).setHorizontalTranslation(horizontal)
            }
        }
    }
}
