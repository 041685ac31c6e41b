/*
 * Declares the element writes of a structured encoder, in the same shape as FieldDecoder.
 * Primitives are addressed by an l0_2 value and index, or by a descriptor and index, and
 * beginStructure returns a kotlinx Encoder for a nested element.
 */
package app.serialization.fields;

import Af.l0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface FieldEncoder {
    /**
     * Argument order here and in writeIntElement puts the index first and the descriptor last, the
     * reverse of writeBoolean.
     */
    void writeStringElement(int i, String value, SerialDescriptor serialDescriptor);

    boolean shouldEncodeElementDefault(SerialDescriptor serialDescriptor);

    void endStructure(SerialDescriptor serialDescriptor);

    void writeDouble(l0_2 owner, int index, double value);

    void writeSerializable(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    void writeByte(l0_2 owner, int index, byte value);

    void writeChar(l0_2 owner, int index, char value);

    void writeIntElement(int i, int i2, SerialDescriptor serialDescriptor);

    void writeFloat(l0_2 owner, int index, float value);

    void writeShort(l0_2 owner, int index, short value);

    void writeBoolean(SerialDescriptor serialDescriptor, int i, boolean z);

    void writeNullableSerializable(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    void writeLong(l0_2 owner, int index, long value);

    Encoder beginStructure(l0_2 owner, int index);
}
