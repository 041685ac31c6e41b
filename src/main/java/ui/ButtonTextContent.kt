/*
 * Shows one text element via U3_2.b, using a string resource and a style read from Z4_2.b for the
 * composer, unless the skip check below applies.
 */
package ui

import Gg.Z4_2

import n0.r0_2

import app.channel2.U3_2

object ButtonTextContent : Function3<r0_2, H0.o_2, Int, Unit> {
    override fun invoke(rowScope: r0_2, composer: H0.o_2, changed: Int) {
        // 0x11 masks bits 0x10 and 0x01, so only changed values with 0x10 set and 0x01 clear (e.g.
        // 16 yes, 17 no) check I() and call Y().
        if ((changed and 0x11) == 16 && (composer as H0.s_2).I()) {
            (composer as H0.s_2).Y()
        } else {
            U3_2.b(dc.b_2.H(2131887250, composer), null, Z0.s_2.d, com.facebook.imagepipeline.nativecode.c_2.O(14), null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Z4_2.b(composer).K, composer, 3456, 0, 65522)
        }
    }
}
