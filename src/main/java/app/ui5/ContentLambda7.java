/*
 * Supplies small content blocks as a Function2 of a composer and Integer flags; kind picks the
 * block and color feeds into it. Each branch first tests the flags. If their low two bits equal 2
 * and the composer's I() returns true, it calls Y() and emits nothing; otherwise it builds
 * content. Kind 0 passes a cached offset modifier and color to PaddedContainer.paddedContainer.
 * Kinds 1, 2, 4 and the default pass a string fetched by resource id to U3_2.b in the theme's body
 * style. Kind 3 passes a resource loaded through wa.o_2.v, plus I0.K_2.a(5, color), to
 * androidx.compose.foundation.a_2.c.
 */
package app.ui5;

import app.theme.ThemeTokens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.channel2.U3_2;

public final class ContentLambda7 implements Function2 {
    public final int kind;
    public final long color;

    public ContentLambda7(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                H0.o_2 composer = (H0.o_2) obj;
                // Example: flags 6 give 6 & 3 = 2, so content is skipped only when I() also
                // returns true. Flags 0 or 1 always build content.
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    H0.s_2 composerImpl = (H0.s_2) composer;
                    composerImpl.e0(398950446);
                    // The modifier is built and handed to o0 only when T() returns the H0.n_2.a
                    // sentinel. Otherwise the object T() returned is reused as the modifier.
                    Object remembered = composerImpl.T();
                    if (remembered == H0.n_2.a) {
                        T0.o_2 companion = T0.o_2.b;
                        float offset = Dimens.borderWidth;
                        // The first value is the negative of borderWidth and the second the
                        // positive, so a width of 1 gives -1 and 1.
                        remembered = androidx.compose.foundation.layout.a_2.s(companion, -offset, offset);
                        composerImpl.o0(remembered);
                    }
                    T0.r_2 modifier = (T0.r_2) remembered;
                    // This s(false) closes the block opened by e0 above, around the
                    // cached-modifier lookup. Keep the two paired if this code changes.
                    composerImpl.s(false);
                    PaddedContainer.paddedContainer(modifier, Dimens.spacing, null, null, ThemeTokens2.getColorScheme(composerImpl).dividerColor, 0.0f, this.color, null, composerImpl, 54, 172);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    String text = dc.b_2.H(2131886706, composer);
                    v1.G_2 textStyle = ThemeTokens2.getTypography(composer).bodyStyle;
                    U3_2.b(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    String text = dc.b_2.H(2131886706, composer);
                    v1.G_2 textStyle = ThemeTokens2.getTypography(composer).bodyStyle;
                    // Differs from kinds 1, 4 and the default only in passing 0 instead of 384 as
                    // the first flag argument.
                    U3_2.b(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    c1.c_2 painter = wa.o_2.v(2131231294, composer);
                    int mode = Z0.l_2.d;
                    androidx.compose.foundation.a_2.c(painter, null, null, null, null, 0.0f, I0.K_2.a(5, this.color), composer, 48, 60);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    // Same as kind 1 except for the resource id of the string.
                    String text = dc.b_2.H(2131887015, composer);
                    v1.G_2 textStyle = ThemeTokens2.getTypography(composer).bodyStyle;
                    U3_2.b(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            default: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    String text = dc.b_2.H(2131886706, composer);
                    v1.G_2 textStyle = ThemeTokens2.getTypography(composer).bodyStyle;
                    U3_2.b(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
