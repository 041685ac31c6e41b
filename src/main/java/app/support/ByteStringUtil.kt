/*
 * Turns Parcelable values into text and back, and builds a compact integer trie for matching
 * byte-string options, alongside small conversion helpers for hex, UTF-8, decimal exponents, media
 * types and image sizes. encode writes "ClassName@base64" and decode splits that text, finds a
 * CREATOR through parcelableCreator and rebuilds the object from a fresh Parcel. buildOptions
 * sorts and dedupes the options, maps each sorted entry back to its original position, then calls
 * the recursive buildTrie to write nodes into a Buffer that is read back as an IntArray. The
 * remaining helpers share no state with these paths.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import bits.Bits128
import bits.hasSmallExponent
import bits.isExponentInRange
import bytestrings.Buffer
import bytestrings.ByteString
import app.filesystem.SegmentedByteString
import bytestrings.checkOffsetAndCount
import app.codec.ValueConverter
import collectionutils.arrayListOfAll
import collectionutils.copyRange
import collectionutils.lookup
import collectionutils.toArrayList
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.gms.maps.model.LatLng
import encoding.decodeBase64
import hex.decodeDigit
import java.lang.reflect.Modifier
import java.util.Base64
import java.util.Collections
import kotlin.math.min
import kotlin.math.roundToInt
import media.MediaType
import mime.isImage
import mime.isVCard
import mime.isVideo
import app.ui.categories.Destination

class ByteStringUtil() : ValueConverter {

    constructor(variant: Int) : this()

    override fun encode(value: Any): String {
        val parcel = value as Parcelable

        val parClassName = parcel.javaClass.name

        // The Parcel is marshalled and recycled before Base64 runs, so it is never held past this
        // method; the URL-safe alphabet keeps '@' out of the payload, which the split in decode
        // depends on.
        val serializedFPar = Parcel.obtain()
        parcel.writeToParcel(serializedFPar, 0)

        val dataBytesFPar = serializedFPar.marshall()
        serializedFPar.recycle()
        val base64FPar = Base64.getUrlEncoder().encodeToString(dataBytesFPar)

        // For a class named a.B the result has the form "a.B@<url-safe base64 of the marshalled
        // bytes>".
        val routeStr = "$parClassName@$base64FPar"
        return routeStr
    }


    override fun decode(routeStr: String): Any {

        // Destructuring needs at least two parts; text with no '@' throws, and any text after a
        // second '@' is dropped.
        val (parClassName, base64FPar) = routeStr.split("@")
        // Class.forName on the stored class name runs only when LatLng is an interface or not
        // final; otherwise the LatLng creator is used whatever name the text carries.
        val creator =
            if (!LatLng::class.java.isInterface && Modifier.isFinal(LatLng::class.java.modifiers))
                parcelableCreator(LatLng::class.java)
            else parcelableCreator(Class.forName(parClassName))

        val dataBytesBPar = base64FPar.decodeBase64()
        val serializedBPar = Parcel.obtain()
        serializedBPar.unmarshall(dataBytesBPar, 0, dataBytesBPar.size)
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // createFromParcel reads from the start.
        serializedBPar.setDataPosition(0)
        val recreatedPar = creator.createFromParcel(serializedBPar)
        serializedBPar.recycle()

        return recreatedPar
    }

    companion object {


        /**
         * Reads the exponent bits of [value]; raw values above 6111 wrap around to negative exponents.
         */
        fun getExponent(value: Long): Int {
            // Both branches mask off the exponent bits and shift them down to a non-negative raw
            // value; which mask applies depends on the two bit checks, and a value matching
            // neither throws.
            val rawExponent: Long = when {
                value.hasSmallExponent() -> {
                    value and 0x7ffe000000000000L ushr 49
                }
                value.isExponentInRange() -> {
                    (value and 0x1fff800000000000L) ushr 47
                }
                else -> {
                    throw IllegalStateException("getExponent cannot be called for Infinity or NaN.")
                }
            }
            val exponent = rawExponent.toInt()
            // Worked examples: raw 6111 stays 6111, raw 6112 becomes 6112 - 12288 = -6176, and raw
            // 12287 becomes -1.
            return if (exponent <= 6111) exponent else exponent - 12288
        }

        fun decodeHex(hex: String): ByteString {
            // Odd-length input fails here with IllegalArgumentException before any digit is read.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Each output byte is high digit times 16 plus low digit, e.g. "1f" gives 1 shl 4
                // = 16 plus 15 = 31.
                val d1 = decodeDigit(hex[i * 2]) shl 4
                val d2 = decodeDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        /**
         * Writes one node, then its children, for the sorted entries byteStrings[fromIndex,
         * toIndex) that already share their first byteStringOffset bytes. rootIndex is the int
         * position where node will start in the final trie, so child pointers are absolute. Leaves
         * hold indexes values (non-negative); links to children hold negated int offsets. The
         * range must be sorted so that equal bytes at each offset are adjacent.
         */
        fun buildTrie(
            rootIndex: Long,
            node: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>
        ) {
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].size >= byteStringOffset)
            }

            var from = byteStrings[fromIndex]
            val to = byteStrings[toIndex - 1]

            var prefixIndex = -1
            var startIndex = fromIndex
            // If the first entry ends exactly here, its original index becomes the node's
            // prefixIndex and it is left out of the branching below; this relies on sorting, which
            // puts the shorter entry first.
            if (byteStringOffset == from.size) {
                prefixIndex = indexes[startIndex]
                startIndex++
                from = byteStrings[startIndex]
            }

            if (from.byteAt(byteStringOffset) != to.byteAt(byteStringOffset)) {
                // The entries differ at this byte: write a select node with one edge per distinct byte.
                var selectChoiceCount = 1
                for (i in startIndex + 1 until toIndex) {
                    if (byteStrings[i - 1].byteAt(byteStringOffset) != byteStrings[i].byteAt(byteStringOffset)) {
                        selectChoiceCount++
                    }
                }

                // Compute the offset that childNodes will be written to.
                val childNodesOffset = node.size / 4 + rootIndex + 2 + selectChoiceCount * 2

                node.writeInt(selectChoiceCount)
                node.writeInt(prefixIndex)

                for (i in startIndex until toIndex) {
                    val byteStringsByte = byteStrings[i].byteAt(byteStringOffset)
                    if (i == startIndex || byteStringsByte != byteStrings[i - 1].byteAt(byteStringOffset)) {
                        node.writeInt(byteStringsByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = startIndex
                while (rangeStart < toIndex) {
                    val byteStringsByte = byteStrings[rangeStart].byteAt(byteStringOffset)

                    // rangeEnd stops at the first entry whose byte differs, so [rangeStart,
                    // rangeEnd) is the group that follows this choice.
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (byteStringsByte != byteStrings[i].byteAt(byteStringOffset)) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A single entry that ends right after this byte needs no child node; a single
                    // longer entry still recurses to consume its remaining bytes.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                        // We've reached a leaf node. This number is the index of the entry in our options.
                        node.writeInt(indexes[rangeStart])
                    } else {
                        // Write a non-leaf node.
                        node.writeInt((childNodesOffset + (childNodes.size shr 2)).toInt() * -1)
                        buildTrie(
                            childNodesOffset,
                            childNodes,
                            byteStringOffset + 1,
                            byteStrings,
                            rangeStart,
                            rangeEnd,
                            indexes
                        )
                    }
                    rangeStart = rangeEnd
                }

                // Children are appended only after all pointers are written, which is why
                // childNodesOffset counts the whole header and every choice slot up front.
                node.writeBuffer(childNodes)
            } else {
                // All entries share this byte: write a scan node for their common prefix.
                var prefixLimit = 0
                // prefixLimit counts shared bytes from byteStringOffset onward; comparing the
                // first and last entries is enough because the range is sorted.
                val maxPrefixLength = min(from.size, to.size)
                var i = byteStringOffset
                while (i < maxPrefixLength) {
                    if (from.byteAt(i) != to.byteAt(i)) {
                        break
                    }
                    prefixLimit++
                    i++
                }

                // Compute the offset that childNodes will be written to.
                val childNodesOffset = node.size / 4 + rootIndex + 2 + prefixLimit + 1

                // A negated count marks this as a scan node, whereas a select node stores a
                // positive choice count.
                node.writeInt(-1 * prefixLimit)
                node.writeInt(prefixIndex)
                for (i in byteStringOffset until byteStringOffset + prefixLimit) {
                    node.writeInt(from.byteAt(i).toInt() and 0xff)
                }
                if (startIndex + 1 == toIndex) {
                    // We've reached a leaf node. This number is the index of the entry in our options.
                    check(byteStringOffset + prefixLimit == byteStrings[startIndex].size)
                    node.writeInt(indexes[startIndex])
                } else {
                    // Write a non-leaf node.
                    val childNodes = Buffer()
                    // childNodes is still empty here, so the pointer is just -childNodesOffset.
                    node.writeInt((childNodesOffset + (childNodes.size shr 2)).toInt() * -1)
                    buildTrie(
                        childNodesOffset,
                        childNodes,
                        byteStringOffset + prefixLimit,
                        byteStrings,
                        startIndex,
                        toIndex,
                        indexes
                    )
                    node.writeBuffer(childNodes)
                }
            }
        }

        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            // The source string is stored with the bytes, so the ByteString carries both forms
            // without decoding them again.
            byteString.utf8 = s
            return byteString
        }

        fun fromBits(lowerBits: Long, upperBits: Long): Bits128 {
            return Bits128(lowerBits, upperBits)
        }

        fun findById(id: String): Destination? {
            // Returns the first destination whose route equals id, or null if none match.
            return Destination.all.find { it.route == id }
        }

        fun getMediaType(context: Context, uri: Uri): MediaType {
            val mimeType = context.contentResolver.getType(uri)

            // Order matters: image and video are checked first, and the WhatsApp chat case must
            // precede the generic text/plain branch because both share that type; any type not
            // matched ends up as File.
            return if (mimeType.isImage) {
                MediaType.Image
            } else if (mimeType.isVideo) {
                MediaType.Video
            } else if ("text/plain" == mimeType && uri.toString().contains("com.whatsapp") && uri.toString()
                    .contains("export_chat")
            ) {
                MediaType.WhatsappChatLink
            } else if ("text/plain" == mimeType) {
                MediaType.PlainText
            } else if (mimeType.isVCard) {
                MediaType.VCard
            } else {
                MediaType.File
            }
        }


        /**
         * Reads the static CREATOR field of the given Parcelable class.
         */
        fun parcelableCreator(c: Class<*>): Parcelable.Creator<*> {
            try {
                val f = c.getField("CREATOR")
                // Passing null to get reads a static field; a missing field or a value that is not
                // a Creator becomes a BadParcelableException.
                return f[null] as Parcelable.Creator<*>
            } catch (e: Exception) {
                throw BadParcelableException(e)
            } catch (e: Throwable) {
                // Non-Exception throwables such as Errors are rewrapped with only their message,
                // not as the cause.
                throw BadParcelableException(e.message)
            }
        }

        fun getDownsampleSize(width: Int?, height: Float?): Long {
            // Width is capped at 1080 and height acts as a ratio of that width. Example: width
            // 2000, height 1.5 gives 1080 and 1620; height 1.5 with no width gives 1080 and 1620
            // as well; width alone is ignored and falls to 1080 by 1920.
            val downsampleSize = when {
                height != null && width != null -> b_2.c(
                    min(width, 1080),
                    (min(width, 1080) * height).roundToInt()
                )
                height != null -> b_2.c(1080, (1080 * height).roundToInt())
                else -> b_2.c(1080, 1920)
            }
            return downsampleSize
        }

        fun fromBytesRange(bytes: ByteArray, offset: Int, byteCount: Int): ByteString {
            // -1234567890 stands for the whole length of the array.
            val count = if (byteCount == -1234567890) bytes.size else byteCount
            // Bounds are checked before copying, so a bad offset or count fails without a partial
            // copy.
            checkOffsetAndCount(bytes.size.toLong(), offset.toLong(), count.toLong())
            return ByteString(bytes.copyRange(offset, offset + count))
        }

        fun fromBytes(bytes: ByteArray): ByteString {
            // Passing the sentinel makes the count equal bytes.size, so the whole array is copied.
            return fromBytesRange(bytes, 0, -1234567890)
        }

        fun buildOptions(vararg byteStrings: ByteString): SegmentedByteString {
            if (byteStrings.isEmpty()) {
                // Zero options. Return an empty trie.
                return SegmentedByteString(
                    emptyArray(),
                    intArrayOf(0, -1)
                )
            }

            val byteStringsList = byteStrings.toArrayList()
            if (byteStringsList.size > 1) {
                Collections.sort(byteStringsList)
            }

            // indexesList[k] will hold the original position of sorted entry k. Example: options
            // ("b", "a") sort to ["a", "b"] with indexes [1, 0].
            var indexesList = arrayListOfAll(*byteStrings.map { -1 }.toTypedArray())
            for (i in byteStrings.indices) {
                indexesList.set(lookup(byteStringsList, byteStrings[i]), i)
            }

            // After sorting, the shortest entry comes first, so checking index 0 alone rejects any
            // empty option.
            require(byteStringsList[0].size > 0) { "the empty byte string is not a supported option" }

            // Remove any entries that are a prefix of a preceding entry. This won't prevent building, but
            // any values that had these will be impossible to return.
            var a = 0
            while (a < byteStringsList.size) {
                val prefix = byteStringsList[a]

                var b = a + 1
                while (b < byteStringsList.size) {
                    val byteString = byteStringsList[b]
                    if (!byteString.rangeEquals(0, prefix, prefix.size)) break
                    require(byteString.size != prefix.size) { "duplicate option: $byteString" }

                    // Entries that start with the prefix follow it directly after sorting. A
                    // longer entry given after its prefix is dropped: for ("a", "ab") the indexes
                    // are [0, 1] and "ab" is removed. For ("ab", "a") the indexes are [1, 0] and
                    // both are kept.
                    if (indexesList[b] > indexesList[a]) {
                        byteStringsList.removeAt(b)
                        indexesList.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = Buffer()
            buildTrie(0, trieBytes, 0, byteStringsList, 0, byteStringsList.size, indexesList)

            // The Buffer holds only 4-byte ints, so size / 4 is the exact number of trie entries.
            val trie = IntArray((trieBytes.size / 4).toInt())
            var i = 0
            while (!trieBytes.exhausted()) {
                trie[i++] = trieBytes.readInt()
            }

            // The original unsorted array is kept (cloned), so leaf values in the trie index into
            // the caller's option order.
            return SegmentedByteString(byteStrings.clone() as Array<ByteString>, trie)
        }

    }
}
