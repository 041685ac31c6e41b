/*
 * Converts the chat import screen's route argument between a ChatImportRoute and the route's saved
 * values, using a hand-written kotlinx.serialization serializer that the companion exposes. The
 * descriptor names the single element archiveUri, optional and nullable, while the class calls it
 * uri. deserialize reads element indexes until DECODE_DONE, so when archiveUri is absent, uri
 * stays null. serialize writes that one element, even when it is null.
 */
package routes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The chat import screen's route argument, read with SavedStateHandle.toRoute: the shared archive's uri, which the
 * route (app.navigation.ChatImportScreenRoute) carries as archiveUri.
 */
data class ChatImportRoute(val uri: String?) {
    companion object {
        /** Found by kotlinx.serialization on the companion, as the plugin would generate it. */
        fun serializer(): KSerializer<ChatImportRoute> = ChatImportRouteSerializer
    }
}

private object ChatImportRouteSerializer : KSerializer<ChatImportRoute> {
    private val uriSerializer = String.serializer().nullable

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("routes.ChatImportRoute") {
        // The element is named archiveUri, the route's argument name, not the property's name;
        // isOptional lets a route without it decode.
        element("archiveUri", uriSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ChatImportRoute = decoder.decodeStructure(descriptor) {
        var uri: String? = null
        while (true) {
            when (decodeElementIndex(descriptor)) {
                // The nullable serializer reads a null value as well as a string.
                0 -> uri = decodeNullableSerializableElement(descriptor, 0, uriSerializer)
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        ChatImportRoute(uri)
    }

    override fun serialize(encoder: Encoder, value: ChatImportRoute) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, uriSerializer, value.uri)
    }
}
