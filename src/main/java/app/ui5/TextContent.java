/*
 * Provides three variants of a text or button block as a Function2 of a composer and Integer
 * flags. All three share one text and one onClick, and kind picks the variant. When the flags' low
 * two bits equal 2 and I() returns true, Y() is called and nothing is emitted. Kind 0 passes text,
 * a clickable modifier bound to onClick and the accent1 color to U3_2.b. Other kinds call
 * AccountSetupWizardKt.ActionButton with a resource string as label, and its enabled flag depends
 * on text.
 */
package app.ui5;

import app.theme.ColorPalette3;
import app.theme.ThemeTokens2;
import app.theme.ThemeTokens3;
import app.ui.util2.AccountSetupWizardKt;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.channel2.U3_2;

public final class TextContent implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final String text;

    /**
     * The two-argument form always sets kind to 0.
     */
    public TextContent(String text, Function0 onClick) {
        this.kind = 0;
        this.onClick = onClick;
        this.text = text;
    }

    /**
     * Any kind other than 0 or 1 reaches the default branch, for example 2 or -1.
     */
    public TextContent(String text, Function0 onClick, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    T0.o_2 companion = T0.o_2.b;
                    T0.r_2 modifier = androidx.compose.foundation.layout.a_2.v(AppUtils.clickable(ThemeTokens3.defaultTextStyle, this.onClick, true), ThemeTokens3.dp16);
                    // getClass() throws if the button tokens are null. The color passed on is the
                    // fixed ColorPalette3.accent1.
                    ThemeTokens2.getButtonTokens(composer).getClass();
                    long color = ColorPalette3.accent1;
                    U3_2.b(this.text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    T0.o_2 companion = T0.o_2.b;
                    float horizontal = ThemeTokens3.dp16;
                    T0.r_2 modifier = androidx.compose.foundation.layout.a_2.x(companion, horizontal, 0.0f, 2);
                    // The button is disabled when kotlin.text.B_2.C(text) returns true.
                    boolean noText = kotlin.text.B_2.C(this.text);
                    boolean enabled = !noText;
                    // Both button branches use the same modifier, padding values, flags and
                    // onClick; only the enabled rule differs between kind 1 and the default.
                    AccountSetupWizardKt.ActionButton(modifier, dc.b_2.H(2131887207, composer), 0L, 0L, 0L, 0L, null, 0.0f, null, new n0.j0_2(horizontal, ThemeTokens3.dp4, horizontal, ThemeTokens3.dp4), null, null, enabled, false, null, this.onClick, composer, 805306374, 0, 28156);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
            default: {
                H0.o_2 composer = (H0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((H0.s_2) composer).I()) {
                    T0.o_2 companion = T0.o_2.b;
                    float horizontal = ThemeTokens3.dp16;
                    T0.r_2 modifier = androidx.compose.foundation.layout.a_2.x(companion, horizontal, 0.0f, 2);
                    String value = this.text;
                    // Only null or empty text disables the button here. For example, a single
                    // space has length 1 and leaves it enabled.
                    boolean isNullOrEmpty = value == null || value.length() == 0;
                    boolean enabled = !isNullOrEmpty;
                    AccountSetupWizardKt.ActionButton(modifier, dc.b_2.H(2131887207, composer), 0L, 0L, 0L, 0L, null, 0.0f, null, new n0.j0_2(horizontal, ThemeTokens3.dp4, horizontal, ThemeTokens3.dp4), null, null, enabled, false, null, this.onClick, composer, 805306374, 0, 28156);
                } else {
                    ((H0.s_2) composer).Y();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
