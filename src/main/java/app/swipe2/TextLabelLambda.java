/*
 * A stateless singleton that, unless the skip branch runs, passes a string resource and the
 * theme's extra textStyle to app.channel2.U3_2.b.
 */
package app.swipe2;

import app.theme.ThemeTokens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer TextLabel. **/
public final class TextLabelLambda implements Function2 {
    /**
     * There are no fields, so this single shared instance serves every caller.
     */
    public static final TextLabelLambda INSTANCE = new TextLabelLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        H0.s_2 composerImpl;
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (H0.s_2) composer).I()) {
            composerImpl.Y();
        } else {
            app.channel2.U3_2.b(dc.b_2.H(2131886215, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.getExtraColors(composer).textStyle, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
