/*
 * Captures the full argument list of com.bumptech.glide.d_2.v, which is twenty-one values plus
 * four int flag words, and replays that call when invoked with an H0.o_2 and an int. The int is
 * unboxed and dropped, and every stored value is passed back in constructor order.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLambda2 implements Function2 {
    public final T0.r_2 modifier;
    public final int variantFlags;
    public final v1.G_2 textStyle;
    public final String text;
    public final float elevation;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean isError;
    public final Z0.s_2 shape;
    public final Z0.Q_2 colors;
    public final float borderWidth;
    public final String hint;
    public final int maxLines;
    public final long color;
    public final long backgroundColor;
    public final v0.h0_2 paddingValues;
    public final Function1 leadingIcon;
    public final Function3 decoration;
    public final Function0 onClick;
    /**
     * changed, changed2 and changed3 are three separate int words; their order must match the
     * three H0.t_2.s arguments in invoke.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;
    public final int defaultFlags;

    /**
     * Several parameter names differ from the fields they fill: brushHolder0 goes to shape, shape0
     * to colors, and keyboardOptions0 to paddingValues. The positions, not the names, must match
     * the call in invoke.
     */
    public TextFieldLambda2(T0.r_2 modifier20, int v, v1.G_2 textStyle0, String s, float f, Function1 function10, boolean z, boolean z1, boolean z2, boolean z3, Z0.s_2 brushHolder0, Z0.Q_2 shape0, float f1, String s1, int v1, long v2, long v3, v0.h0_2 keyboardOptions0, Function1 function11, Function3 function30, Function0 function00, int v4, int v5, int v6, int v7) {
        this.modifier = modifier20;
        this.variantFlags = v;
        this.textStyle = textStyle0;
        this.text = s;
        this.elevation = f;
        this.onValueChange = function10;
        this.enabled = z;
        this.readOnly = z1;
        this.singleLine = z2;
        this.isError = z3;
        this.shape = brushHolder0;
        this.colors = shape0;
        this.borderWidth = f1;
        this.hint = s1;
        this.maxLines = v1;
        this.color = v2;
        this.backgroundColor = v3;
        this.paddingValues = keyboardOptions0;
        this.leadingIcon = function11;
        this.decoration = function30;
        this.onClick = function00;
        this.changed = v4;
        this.changed2 = v5;
        this.changed3 = v6;
        this.defaultFlags = v7;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((Number)object1).intValue();
        // Only changed gets its lowest bit set (for example 16 becomes 17); changed2 and changed3
        // go through H0.t_2.s unchanged, and defaultFlags is passed raw.
        com.bumptech.glide.d_2.v(this.modifier, this.variantFlags, this.textStyle, this.text, this.elevation, this.onValueChange, this.enabled, this.readOnly, this.singleLine, this.isError, this.shape, this.colors, this.borderWidth, this.hint, this.maxLines, this.color, this.backgroundColor, this.paddingValues, this.leadingIcon, this.decoration, this.onClick, ((H0.o_2)object0), H0.t_2.s(this.changed | 1), H0.t_2.s(this.changed2), H0.t_2.s(this.changed3), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
