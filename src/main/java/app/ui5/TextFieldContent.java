/*
 * Stores every argument of one call to TextFieldUtils.TextFieldWithHint: 31 values, four changed
 * masks and a default mask. When invoked, it replays that call with the supplied composer. The
 * values go back in the order received, and only the masks are transformed.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.functional.AlignmentRef;
import app.functional.Modifier2;
import app.text.TextStyle2;
import app.textfield.KeyboardOptions;
import app.textfield.TextFieldConfig;
import app.unit.LayoutDirection;
import graphics.BrushHolder;
import graphics.Shape;
import graphics.ShapeValue;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class TextFieldContent implements Function2 {
    public final Modifier2 modifier;
    public final String text;
    public final Modifier2 placeholder;
    public final String label;
    /**
     * Held as a long, not a style object, and forwarded as the fifth value argument.
     */
    public final long textStyle;
    public final Function1 onValueChange;
    public final int maxLines;
    public final float lineHeight;
    public final float minHeight;
    public final boolean singleLine;
    public final boolean enabled;
    public final int keyboardType;
    public final TextStyle2 visualTransformation;
    public final AlignmentRef interactionSource;
    public final boolean readOnly;
    public final boolean isError;
    public final Shape shape;
    /**
     * Held as a raw long and forwarded untouched; containerColor is held the same way.
     */
    public final long cursorColor;
    public final BrushHolder brush;
    public final KeyboardOptions colors;
    public final TextFieldConfig indicatorColors;
    public final float elevation;
    public final String supportingText;
    /**
     * Boxed, so it can hold null; it is stored and forwarded as given.
     */
    public final Integer iconRes;
    public final long containerColor;
    public final ShapeValue contentPadding;
    public final LayoutDirection textDirection;
    public final String hint;
    /**
     * leadingIcon is a no-argument Function0, while trailingIcon and prefixIcon are three-argument
     * Function3 values; all three are only stored and forwarded.
     */
    public final Function0 leadingIcon;
    public final Function3 trailingIcon;
    public final Function3 prefixIcon;
    /**
     * First of four changed masks. With three bits per parameter, as in DividerComposables, 31
     * parameters need more than one int, so the flags are spread over four masks.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    public final int changedBits4;
    /**
     * Forwarded unchanged on every replay.
     */
    public final int defaultBits;

    public TextFieldContent(Modifier2 modifier, String text, Modifier2 placeholder, String label, long textStyle, Function1 onValueChange, int maxLines, float lineHeight, float minHeight, boolean singleLine, boolean enabled, int keyboardType, TextStyle2 visualTransformation, AlignmentRef interactionSource, boolean readOnly, boolean isError, Shape shape, long cursorColor, BrushHolder brush, KeyboardOptions colors, TextFieldConfig indicatorColors, float elevation, String supportingText, Integer iconRes, long containerColor, ShapeValue contentPadding, LayoutDirection textDirection, String hint, Function0 leadingIcon, Function3 trailingIcon, Function3 prefixIcon, int changedBits, int changedBits2, int changedBits3, int changedBits4, int defaultBits) {
        this.modifier = modifier;
        this.text = text;
        this.placeholder = placeholder;
        this.label = label;
        this.textStyle = textStyle;
        this.onValueChange = onValueChange;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.minHeight = minHeight;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.keyboardType = keyboardType;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.readOnly = readOnly;
        this.isError = isError;
        this.shape = shape;
        this.cursorColor = cursorColor;
        this.brush = brush;
        this.colors = colors;
        this.indicatorColors = indicatorColors;
        this.elevation = elevation;
        this.supportingText = supportingText;
        this.iconRes = iconRes;
        this.containerColor = containerColor;
        this.contentPadding = contentPadding;
        this.textDirection = textDirection;
        this.hint = hint;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefixIcon = prefixIcon;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.changedBits4 = changedBits4;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is unboxed below only to enforce the Integer type; its value plays
        // no part in the replay.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0. In ColoredBox, that bit bars the skip path and keeps
        // already computed defaults unless the composer reports them invalid.
        int s1 = ComposeUtils.updateChangedFlags(changedBits | 0x1);
        // The other three masks are refreshed through updateChangedFlags without added bits.
        int s2 = ComposeUtils.updateChangedFlags(changedBits2);
        int s3 = ComposeUtils.updateChangedFlags(changedBits3);
        int s4 = ComposeUtils.updateChangedFlags(changedBits4);
        // Argument order must match TextFieldWithHint exactly. Several neighbours share a type,
        // such as text, label, supportingText and hint as Strings, or lineHeight, minHeight and
        // elevation as floats, so a swap would still compile.
        TextFieldUtils.TextFieldWithHint(modifier, text, placeholder, label, textStyle, onValueChange, maxLines, lineHeight, minHeight, singleLine, enabled, keyboardType, visualTransformation, interactionSource, readOnly, isError, shape, cursorColor, brush, colors, indicatorColors, elevation, supportingText, iconRes, containerColor, contentPadding, textDirection, hint, leadingIcon, trailingIcon, prefixIcon, composer, s1, s2, s3, s4, defaultBits);
        return Unit.INSTANCE;
    }
}
