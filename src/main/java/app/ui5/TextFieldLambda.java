/*
 * Stores the arguments of one ContactItems.ContactItem call and replays it with whatever Composer
 * it is invoked with, returning Unit. Unlike the sibling wrappers, invoke never reads its second
 * argument.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLambda implements Function2 {
    public final T0.r_2 modifier;
    /**
     * data is held as Object and forwarded without a cast.
     */
    public final Object data;
    public final float weight;
    public final ef.c_2 textStyle;
    public final ef.d_2 alignment;
    public final Integer maxLines;
    public final CameraUtils interactionSource;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean visible;
    public final boolean focused;
    public final String label;
    public final Function3 leadingIcon;
    public final Function0 onClick;
    /**
     * changed, changedFlags and changedFlags2 are three flag words; only the first two pass
     * through H0.t_2.s on invoke.
     */
    public final int changed;
    public final int changedFlags;
    public final int changedFlags2;

    public TextFieldLambda(T0.r_2 modifier, Object data, float weight, ef.c_2 textStyle, ef.d_2 alignment, Integer maxLines, CameraUtils interactionSource, boolean enabled, boolean readOnly, boolean singleLine, boolean visible, boolean focused, String label, Function3 leadingIcon, Function0 onClick, int changed, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.data = data;
        this.weight = weight;
        this.textStyle = textStyle;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.visible = visible;
        this.focused = focused;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Bit 1 is ORed into changed before H0.t_2.s, changedFlags goes through H0.t_2.s as
        // stored, and changedFlags2 is passed raw; with changed 0, the first word forwarded is
        // H0.t_2.s(1). The composer cast throws ClassCastException on a non-Composer, while the
        // flags argument may be anything because it is never read.
        ContactItems.ContactItem(this.modifier, this.data, this.weight, this.textStyle, this.alignment, this.maxLines, this.interactionSource, this.enabled, this.readOnly, this.singleLine, this.visible, this.focused, this.label, this.leadingIcon, this.onClick, (Composer) composer, H0.t_2.s(this.changed | 1), H0.t_2.s(this.changedFlags), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
