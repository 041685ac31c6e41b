/*
 * Stores the twenty-one arguments of one TabComposables.Tab call plus four flag words, and replays
 * that call each time it is invoked with a Composer, returning Unit. No field is ever reassigned,
 * so repeated invocations pass identical references.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledContentLambda implements Function2 {
    public final T0.r_2 modifier;
    /**
     * label is held as Object and forwarded without any cast here.
     */
    public final Object label;
    public final CameraUtils textStyle;
    public final float fontSize;
    public final String text;
    public final n0.h0_2 colors;
    public final long letterSpacing;
    public final long lineHeight;
    public final long fontWeight;
    public final d1.f_2 fontStyle;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String placeholder;
    public final Function1 onValueChange;
    public final ef.c_2 keyboard;
    public final ef.d_2 onImeAction;
    public final Function1 visualTransformation;
    public final Function3 leadingIcon;
    public final Function3 trailingIcon;
    public final Function0 onClick;
    /**
     * The three changedFlags words are forwarded through H0.t_2.s on invoke; defaultFlags is
     * forwarded raw as the last argument.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * Constructor arguments must keep the positional order of Tab, since invoke forwards fields in
     * exactly this order. If the two Function3 icons or several booleans were swapped here, the
     * code would still compile and Tab would receive them swapped.
     */
    public LabeledContentLambda(T0.r_2 modifier, Object label, CameraUtils textStyle, float fontSize, String text, n0.h0_2 colors, long letterSpacing, long lineHeight, long fontWeight, d1.f_2 fontStyle, boolean enabled, boolean readOnly, boolean singleLine, String placeholder, Function1 onValueChange, ef.c_2 keyboard, ef.d_2 onImeAction, Function1 visualTransformation, Function3 leadingIcon, Function3 trailingIcon, Function0 onClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.text = text;
        this.colors = colors;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.keyboard = keyboard;
        this.onImeAction = onImeAction;
        this.visualTransformation = visualTransformation;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Composer cast and the Number cast of changed both throw ClassCastException on other
        // types; the changed value is otherwise unused.
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        // Only changedFlags has bit 1 ORed in before H0.t_2.s. With changedFlags 8, changedFlags2
        // 0 and changedFlags3 0, Tab receives H0.t_2.s(9), H0.t_2.s(0) and H0.t_2.s(0).
        TabComposables.Tab(this.modifier, this.label, this.textStyle, this.fontSize, this.text, this.colors, this.letterSpacing, this.lineHeight, this.fontWeight, this.fontStyle, this.enabled, this.readOnly, this.singleLine, this.placeholder, this.onValueChange, this.keyboard, this.onImeAction, this.visualTransformation, this.leadingIcon, this.trailingIcon, this.onClick, currentComposer, H0.t_2.s(this.changedFlags | 1), H0.t_2.s(this.changedFlags2), H0.t_2.s(this.changedFlags3), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
