/*
 * Captures every argument of a MessageUiKt.MessageBubble call so the call can be replayed later as
 * a two-argument function of composer and changed value. The fields are read-only and are passed
 * in the order the constructor received them. Each invocation therefore reproduces the same bubble
 * with whatever composer it is given.
 */
package app.chat.ui2;

import java.util.List;

import app.model2.MessageType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ActionChipContent implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final String label;
    public final MessageType colors;
    public final boolean selected;
    public final boolean focusable;
    public final boolean visible;
    public final boolean expanded;
    public final List items;
    public final Function1 onValueChange;
    public final float elevation;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    public final Function0 onFocus;
    public final Function0 onDismiss;
    public final boolean dismissible;
    public final Boolean initialValue;
    public final Function4 content;
    /**
     * The first group of change flags. On each replay it is OR-ed with 1 and run through
     * ComposeUtils.updateChangedFlags, while changedFlags2 goes through updateChangedFlags
     * unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Forwarded as is, without passing through updateChangedFlags.
     */
    public final int extraFlags;

    /**
     * Parameter order must match the MessageBubble call in invoke. Many neighbouring parameters
     * share a type (seven booleans, five Function0), so swapping two of them still compiles but
     * wires the wrong value.
     */
    public ActionChipContent(boolean enabled, boolean loading, String label, MessageType colors, boolean selected, boolean focusable, boolean visible, boolean expanded, List items, Function1 onValueChange, float elevation, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, Function0 onFocus, Function0 onDismiss, boolean dismissible, Boolean initialValue, Function4 content, int changedFlags, int changedFlags2, int extraFlags) {
        this.enabled = enabled;
        this.loading = loading;
        this.label = label;
        this.colors = colors;
        this.selected = selected;
        this.focusable = focusable;
        this.visible = visible;
        this.expanded = expanded;
        this.items = items;
        this.onValueChange = onValueChange;
        this.elevation = elevation;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
        this.dismissible = dismissible;
        this.initialValue = initialValue;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        MessageUiKt.MessageBubble(this.enabled, this.loading, this.label, this.colors, this.selected, this.focusable, this.visible, this.expanded, this.items, this.onValueChange, this.elevation, this.onClick, this.onLongClick, this.onDoubleClick, this.onFocus, this.onDismiss, this.dismissible, this.initialValue, this.content, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), ComposeUtils.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
