/*
 * Declares the element reads of a structured decoder. Each read names its structure either by a
 * SerialDescriptor or by an l0_2 value, plus an element index, and beginStructure returns a
 * kotlinx Decoder for a nested element.
 */
package app.serialization.fields;

import Af.l0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface FieldDecoder {
    double readDouble(l0_2 owner, int index);
    char readChar(l0_2 owner, int index);
    void endStructure(SerialDescriptor serialDescriptor);
    Df.a_2 getSerializersModule();
    /**
     * The two serializable reads differ only in taking a wf.a_2 or a KSerializer; both also
     * receive prevObj.
     */
    Object readSerializableElement(SerialDescriptor serialDescriptor, int i, wf.a_2 serialDeserializer, Object prevObj);
    float readFloat(l0_2 owner, int index);
    byte readByte(l0_2 owner, int index);
    int readElementIndex(SerialDescriptor descriptor, int index);
    boolean readBoolean(SerialDescriptor descriptor, int index);
    String readString(SerialDescriptor descriptor, int index);
    int readElementCount(SerialDescriptor serialDescriptor);
    Decoder beginStructure(l0_2 owner, int index);
    Object readSerializable(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object prevObj);
    short readShort(l0_2 owner, int index);
    long readLong(l0_2 owner, int index);
}
