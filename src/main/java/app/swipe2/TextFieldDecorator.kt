/*
 * Wraps a text field's inner content by running p1 first, then adding the placeholder built from
 * flags with colorValue and shape. The flag check mirrors the other lambdas: bit 0 clear with p1
 * marked 2 and bit 4 set leads to Y() when I() holds.
 */
package app.swipe2

class TextFieldDecorator(val textState: B1.B_2, val flags: Int, val colorValue: Long, val shape: v1.G_2) : Function3<Function2<Any?, Int, Unit>, Any?, Int, Unit> {
    override fun invoke(p1: Function2<Any?, Int, Unit>, p2: Any?, p3: Int) {
        val composer = p2 as H0.o_2
        var dirty = p3
        if (p3 and 0b0110 == 0) {
            dirty = dirty or if ((composer as H0.s_2).j(p1)) 0b0100 else 0b0010
        }
        if (dirty and 0b0001_0011 == 0b0001_0010 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            // dirty and 0b1110 passes on only p1's own slot.
            p1.invoke(composer, dirty and 0b1110)
            // Placeholder shown while the field is empty
            if (textState.a.a.length == 0) {
                app.channel2.U3_2.b(
                    dc.b_2.H(flags, composer), null, colorValue, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, shape, composer, 0, 0, 0b1111_1111_1111_1010
                )
            }
        }
    }
}
