/*
 * Captures one set of arguments for ActionRowCard.ActionRow and repeats that call on each invoke
 * with the given Composer. Eighteen captured values are passed in field order. The last three int
 * fields become a changed flag, a default flag and a trailing int.
 */
package app.ui.categories;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import graphics.Shape;

import painting.Painter;

import text.TextStyle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards its captured arguments to ActionRowCard.ActionRow.
 */
public final class SliderComposeWrapper implements Function2 {
    public final Modifier2 modifier;
    public final float state;
    public final String content;
    public final float colors;
    public final float activeTrackColor;
    public final float inactiveTrackColor;
    public final Shape thumbColor;
    public final Painter activeTickColor;
    public final long data;
    public final long onDismissRequest;
    public final TextStyle2 value;
    public final boolean onValueChange;
    public final Integer onValueChangeFinished;
    public final boolean iconTint;
    public final boolean textStyle;
    public final Function1 enabled;
    public final Function0 error;
    public final Function0 label;
    public final int valueRange;
    public final int steps;
    public final int activeTickColor1;

    /**
     * Several parameters are stored in fields with other names. activeTrackColor1 goes to value,
     * iconTint1 to enabled, textStyle1 to error, enabled to label, label to valueRange, iconTint2
     * to steps and textStyle2 to activeTickColor1. Trace a value by position, not by name.
     */
    public SliderComposeWrapper(Modifier2 modifier, float state, String content, float colors, float activeTrackColor, float inactiveTrackColor,
                 Shape thumbColor, Painter activeTickColor, long data, long onDismissRequest, TextStyle2 activeTrackColor1,
                 boolean onValueChange, Integer onValueChangeFinished, boolean iconTint, boolean textStyle,
                 Function1 iconTint1, Function0 textStyle1, Function0 enabled, int label, int iconTint2, int textStyle2) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.colors = colors;
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.thumbColor = thumbColor;
        this.activeTickColor = activeTickColor;
        this.data = data;
        this.onDismissRequest = onDismissRequest;
        this.value = activeTrackColor1;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.iconTint = iconTint;
        this.textStyle = textStyle;
        this.enabled = iconTint1;
        this.error = textStyle1;
        this.label = enabled;
        this.valueRange = label;
        this.steps = iconTint2;
        this.activeTickColor1 = textStyle2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The locals reuse field names for different fields. For example, the local valueRange is
        // the boolean field textStyle, while the field valueRange is an int. So a this.-qualified
        // read and an unqualified local of the same name refer to different values.
        final Modifier2 modifier = this.modifier;
        final float value = this.state;
        final String contentDescription = this.content;
        final float min = this.colors;
        final float max = this.activeTrackColor;
        final float step = this.inactiveTrackColor;
        final Shape activeTrackColor = this.thumbColor;
        final Painter inactiveTrackColor = this.activeTickColor;
        final long thumbColor = this.data;
        final long activeTickColor = this.onDismissRequest;
        final TextStyle2 iconTint = this.value;
        final boolean textStyle = this.onValueChange;
        final Integer enabled = this.onValueChangeFinished;
        final boolean error = this.iconTint;
        final boolean valueRange = this.textStyle;
        final Function1 steps = this.enabled;
        final Function0 activeTickColor1 = this.error;
        final Function0 inactiveTickColor = this.label;
        final Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();

        // The field valueRange with bit 0 set becomes the changed flag, and the field steps
        // becomes the default flag. For example, valueRange 8 is passed to updateChangedFlags as
        // 9.
        final int $changed = ComposeUtils.updateChangedFlags(this.valueRange | 1);
        final int $default = ComposeUtils.updateChangedFlags(this.steps);

        // The last argument is this.activeTickColor1, the int field. It is not the Function0 local
        // of the same name passed three places earlier.
        ActionRowCard.ActionRow(modifier, value, contentDescription, min, max, step, activeTrackColor, inactiveTrackColor, thumbColor, activeTickColor,
                iconTint, textStyle, enabled, error, valueRange, steps, activeTickColor1, inactiveTickColor, $composer, $changed, $default, this.activeTickColor1);

        return Unit.INSTANCE;
    }
}
