/*
 * Stores the twenty-five arguments of ChatComponentsKt.ChannelRow together with four flag words.
 * On invoke it forwards them with the Composer in exactly the stored order and returns Unit.
 * Nothing is computed apart from the flag words. The first three go through
 * ComposeUtils.updateChangedFlags, with bit 0 forced on in the first, and the fourth is passed on
 * as given.
 */
package app.callbacks3;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.functional.Modifier2;

import app.theme.IconStyle;

import app.channel.ExtendedChannel;

import app.collections.ChannelSettings;

import app.collections.LooperNameMap;

import app.state2.ElevationSpec;

import app.model2.ParticipantState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsBridge implements Function2 {

    /**
     * Many slots share a type, and the compiler cannot catch a swap among them. There are five
     * Function0 slots (onClick, onLongClick, onFocus, onBlur, trailing), four booleans, and two
     * each of Function1, IconStyle, Modifier2 and String. The constructor order, the field order
     * and the call order must stay aligned.
     */
    public final Modifier2 valueState;
    public final boolean enabled;
    public final Modifier2 secondaryState;
    public final float strokeWidth;
    public final ExtendedChannel colors;
    public final ChannelSettings shape;
    public final LooperNameMap border;
    public final ElevationSpec indication;
    public final boolean checked;
    public final boolean readOnly;
    public final Function1 onChangeFinished;
    public final Function1 onValueChange;
    public final IconStyle startIcon;
    public final IconStyle endIcon;
    public final ChannelMenuAction textStyle;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onFocus;
    public final Function0 onBlur;
    public final ParticipantState contentPadding;
    public final String label;
    public final boolean singleLine;
    public final String placeholder;
    public final Function2 content;
    public final Function0 trailing;
    /**
     * The four flag words are kept raw and adjusted only when invoke runs, so repeated invocations
     * receive the same adjusted values.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;
    public final int flags4;

    public ParamsBridge(Modifier2 valueState, boolean enabled, Modifier2 secondaryState, float strokeWidth,
                        ExtendedChannel colors, ChannelSettings shape, LooperNameMap border, ElevationSpec indication,
                        boolean checked, boolean readOnly, Function1 onChangeFinished, Function1 onValueChange,
                        IconStyle startIcon, IconStyle endIcon, ChannelMenuAction textStyle, Function0 onClick,
                        Function0 onLongClick, Function0 onFocus, Function0 onBlur, ParticipantState contentPadding,
                        String label, boolean singleLine, String placeholder, Function2 content,
                        Function0 trailing, int flags1, int flags2, int flags3, int flags4) {
        this.valueState = valueState;
        this.enabled = enabled;
        this.secondaryState = secondaryState;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.indication = indication;
        this.checked = checked;
        this.readOnly = readOnly;
        this.onChangeFinished = onChangeFinished;
        this.onValueChange = onValueChange;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.contentPadding = contentPadding;
        this.label = label;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.content = content;
        this.trailing = trailing;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
    }

    @Override
public final Object invoke(Object p0, Object p1) {
    // Only p0 is used and it must be a Composer; p1 is ignored.
    Composer composer = (Composer) p0;

    // Bit 0 is ORed into the first word only, so 0 becomes 1 before updateChangedFlags; s2 and s3
    // come from their words as given.
    int s1 = ComposeUtils.updateChangedFlags(this.flags1 | 1);
    int s2 = ComposeUtils.updateChangedFlags(this.flags2);
    int s3 = ComposeUtils.updateChangedFlags(this.flags3);

    // The composer goes between trailing and the flag words, and flags4 is the only word handed
    // over without passing through updateChangedFlags.
    ChatComponentsKt.ChannelRow(
            this.valueState,
            this.enabled,
            this.secondaryState,
            this.strokeWidth,
            this.colors,
            this.shape,
            this.border,
            this.indication,
            this.checked,
            this.readOnly,
            this.onChangeFinished,
            this.onValueChange,
            this.startIcon,
            this.endIcon,
            this.textStyle,
            this.onClick,
            this.onLongClick,
            this.onFocus,
            this.onBlur,
            this.contentPadding,
            this.label,
            this.singleLine,
            this.placeholder,
            this.content,
            this.trailing,
            composer,
            s1,
            s2,
            s3,
            this.flags4
    );

    return Unit.INSTANCE;
}
}
