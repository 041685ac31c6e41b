package graphics.colorspace

/**
 * Range-limited transfer function of [colorSpace].
 *
 * With [eOETF] 0 the encoded value is clamped to the color space range; otherwise the input is
 * clamped to that range before the decode function is applied.
 */
class RangeTransferLambda(val colorSpace: Rgb, val eOETF: Int) :
    Function1<Double, Double> {

    override fun invoke(value: Double): Double {
        return when (eOETF) {
            // Any eOETF other than 0 takes the decode branch. coerceIn throws
            // IllegalArgumentException if getMin() exceeds getMax().
            0 -> colorSpace.getRangeEncode().evaluate(value).coerceIn(colorSpace.getMin(), colorSpace.getMax())
            else -> colorSpace.getRangeDecode().evaluate(value.coerceIn(colorSpace.getMin(), colorSpace.getMax()))
        }
    }
}
