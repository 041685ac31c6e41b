/*
 * Stores every argument of a single TitledImageCard.showTitledBlock call, twenty-one values plus
 * three change masks and a defaults mask, so the call can be replayed from a two-argument function
 * given a Composer and an Integer. The constructor fills the fields in parameter order, and invoke
 * passes them back in that order, putting the Composer after arg19. Only the first mask has bit 0
 * set before it is normalised.
 */
package app.callbacks3;

import app.functional.Modifier2;
import app.media2.UrlModel;
import graphics.brush.Shape;
import graphics.text.TextStyle2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldParamsLambda implements Function2 {
    public final Modifier2 $modifier;
    public final String arg0;
    public final String arg1;
    public final String arg2;
    public final boolean arg3;
    public final boolean arg4;
    public final boolean arg5;
    public final boolean arg6;
    public final boolean arg7;
    public final boolean arg8;
    public final boolean arg9;
    public final boolean arg10;
    public final long arg11;
    public final TextStyle2 arg12;
    public final boolean arg13;
    public final UrlModel arg14;
    public final Integer arg15;
    public final float arg16;
    /**
     * arg15 and arg17 are a boxed Integer and a boxed Boolean, so unlike the primitive fields they
     * can hold null, and they are forwarded as they are.
     */
    public final Boolean arg17;
    public final Shape arg18;
    public final boolean arg19;
    /**
     * $changed, $changed1 and $changed2 are normalised on each invoke; $default is passed through
     * unchanged as the last argument.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final int $default;

    public TextFieldParamsLambda(Modifier2 modifier2, String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, long j, TextStyle2 textStyle, boolean z9, UrlModel urlModel, Integer num, float f, Boolean bool, Shape shape, boolean z10, int i, int i2, int i3, int i4) {
        this.$modifier = modifier2;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.arg3 = z;
        this.arg4 = z2;
        this.arg5 = z3;
        this.arg6 = z4;
        this.arg7 = z5;
        this.arg8 = z6;
        this.arg9 = z7;
        this.arg10 = z8;
        this.arg11 = j;
        this.arg12 = textStyle;
        this.arg13 = z9;
        this.arg14 = urlModel;
        this.arg15 = num;
        this.arg16 = f;
        this.arg17 = bool;
        this.arg18 = shape;
        this.arg19 = z10;
        this.$changed = i;
        this.$changed1 = i2;
        this.$changed2 = i3;
        this.$default = i4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // For example, a stored $changed of 4 reaches updateChangedFlags as 5, while $changed1 and
        // $changed2 are normalised as stored.
        int updateChangedFlags = ComposeUtils.updateChangedFlags($changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags($changed1);
        int updateChangedFlags3 = ComposeUtils.updateChangedFlags($changed2);
        TitledImageCard.showTitledBlock($modifier, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, $composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, $default);
        return Unit.INSTANCE;
    }
}
