/*
 * Decodes one value from a kotlinx Decoder and exposes the SerialDescriptor of its shape.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface SerialDeserializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
