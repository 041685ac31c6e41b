/*
 * Converts colors between two RGB spaces through one precomputed 3x3 matrix. init composes the
 * source to-XYZ and destination from-XYZ matrices, adapting white points when they differ. connect
 * linearizes each component, applies the matrix, then re-encodes the result.
 */
package graphics.colorspace

import androidx.compose.ui.graphics.a_2
import colormath.ColorMath

class TransformConnector(
    val source: Rgb, val destination: Rgb, intent: Int
) : Connector(destination, source, destination, null) {
    val matrix: FloatArray

    init {
        val srcWhitePoint: WhitePoint = source.getWhitePoint()
        val dstWhitePoint: WhitePoint = destination.getWhitePoint()
        var srcXYZ: FloatArray = source.getToXYZ()
        var dstXYZ: FloatArray = destination.getFromXYZ()

        // Matching white points need no adaptation, so the two matrices are simply multiplied.
        if (ColorMath.sameWhitePoint(srcWhitePoint, dstWhitePoint)) {
            matrix = ColorMath.multiply(dstXYZ, srcXYZ)
        } else {
            val srcOriginWhitePoint: FloatArray = srcWhitePoint.xyz()
            val dstOriginWhitePoint: FloatArray = dstWhitePoint.xyz()
            // Each side is moved to D50 with the Bradford matrix unless it is already at D50.
            // D50_XYZ is copied so that adapt gets its own array.
            val chad = Adaptation.BRADFORD.matrix
            if (!ColorMath.sameWhitePoint(srcWhitePoint, Illuminant.D50)) {
                srcXYZ = ColorMath.multiply(
                    ColorMath.adapt(chad, srcOriginWhitePoint, Illuminant.D50_XYZ.copyOf()), srcXYZ
                )
            }
            if (!ColorMath.sameWhitePoint(dstWhitePoint, Illuminant.D50)) {
                // The destination's to-XYZ matrix is adapted first and then inverted, which gives
                // an adapted from-XYZ matrix.
                dstXYZ = ColorMath.invert(
                    ColorMath.multiply(
                        ColorMath.adapt(chad, dstOriginWhitePoint, Illuminant.D50_XYZ.copyOf()),
                        destination.getToXYZ()
                    )
                )
            }
            // When intent is 3, the source matrix is scaled by the per-axis ratio of the source to
            // the destination white point XYZ.
            if (intent == 3) {
                srcXYZ = ColorMath.multiplyDiagonal(
                    floatArrayOf(
                        srcOriginWhitePoint[0] / dstOriginWhitePoint[0],
                        srcOriginWhitePoint[1] / dstOriginWhitePoint[1],
                        srcOriginWhitePoint[2] / dstOriginWhitePoint[2]
                    ), srcXYZ
                )
            }
            matrix = ColorMath.multiply(dstXYZ, srcXYZ)
        }
    }

    override fun connect(r: Float, g: Float, b: Float, a: Float): Long {
        // Components are decoded to linear values before the matrix is applied. The encoded
        // outputs and alpha then go to a_2.b, whose Long is returned.
        val sr = source.getDecodeTransfer().evaluate(r.toDouble()).toFloat()
        val sg = source.getDecodeTransfer().evaluate(g.toDouble()).toFloat()
        val sb = source.getDecodeTransfer().evaluate(b.toDouble()).toFloat()

        val dr = ColorMath.matrixX(sr, sg, sb, matrix)
        val dg = ColorMath.matrixY(sr, sg, sb, matrix)
        val db = ColorMath.matrixZ(sr, sg, sb, matrix)

        return a_2.b(
            destination.getEncodeTransfer().evaluate(dr.toDouble()).toFloat(),
            destination.getEncodeTransfer().evaluate(dg.toDouble()).toFloat(),
            destination.getEncodeTransfer().evaluate(db.toDouble()).toFloat(),
            a, destination
        )
    }
}
