/*
 * Gives ChannelIdArgs2 a hand-written kotlinx.serialization serializer that treats it as a
 * structure with one String element, channelId, at index 0. The descriptor, deserialize and
 * serialize must agree on that name and index.
 */
package app.navigation.args

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** A screen's channel, as the personal workspace info reads it with SavedStateHandle.toRoute (its route's channelId). */
data class ChannelIdArgs2(val channelId: String) {
    companion object {
        /** Found by kotlinx.serialization on the companion, as the plugin would generate it. */
        fun serializer(): KSerializer<ChannelIdArgs2> = ChannelIdArgs2Serializer
    }
}

private object ChannelIdArgs2Serializer : KSerializer<ChannelIdArgs2> {
    /**
     * The serial name is the class's full name.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.navigation.args.ChannelIdArgs2") {
        element("channelId", String.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): ChannelIdArgs2 = decoder.decodeStructure(descriptor) {
        // Input that lacks channelId still decodes and keeps this initial value.
        var channelId = ""
        // Element indexes are read until DECODE_DONE. An index other than 0 matches no branch, and
        // the loop asks for the next one.
        while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> channelId = decodeStringElement(descriptor, 0)
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        ChannelIdArgs2(channelId)
    }

    override fun serialize(encoder: Encoder, value: ChannelIdArgs2) = encoder.encodeStructure(descriptor) {
        // Only index 0 is written, the same slot that deserialize reads.
        encodeStringElement(descriptor, 0, value.channelId)
    }
}
