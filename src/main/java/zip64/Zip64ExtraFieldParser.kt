package zip64

import app.filesystem.BufferedSource
import filesystem.RealBufferedSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Handles the ZIP64 extra field (header id 1) of an entry and reads the 64-bit values
 * for fields that hold the 0xffffffff marker.
 */
class Zip64ExtraFieldParser(
    val seenFlag: Ref.BooleanRef,
    val minLength: Long,
    val compressedSize: Ref.LongRef,
    source: RealBufferedSource,
    val uncompressedSize: Ref.LongRef,
    val localHeaderOffset: Ref.LongRef,
) : Lambda<Unit>(2),
    Function2<Int, Long, Unit> {

    val reader: BufferedSource = source

    /**
     * Called once per extra field with its header id and data size; ids other than 1 are ignored
     * and nothing is read for them.
     */
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 1) {
            // A second ZIP64 field in the same entry is rejected, since its values would overwrite
            // the ones already read.
            if (seenFlag.element) {
                throw IOException("bad zip: zip64 extra repeated")
            }
            seenFlag.element = true
            // The length is checked before any read, so a short field fails here and not partway
            // through the marked values.
            if (dataSize < minLength) {
                throw IOException("bad zip: zip64 extra too short")
            }
            // Marked fields are read in the field's order (uncompressed size, compressed size, header
            // offset); the compressed size otherwise keeps its value, the other two become 0
            if (uncompressedSize.element == 0xffffffffL) uncompressedSize.element = reader.readLong2() else uncompressedSize.element = 0L
            if (compressedSize.element == 0xffffffffL) compressedSize.element = reader.readLong2()
            if (localHeaderOffset.element == 0xffffffffL) localHeaderOffset.element = reader.readLong2() else localHeaderOffset.element = 0L
        }
    }

} // Zip64ExtraFieldParser
