/*
 * Stores the arguments of a MessageUiKt.MessageRow call and replays them with a supplied composer.
 * This lets the row be passed wherever a two-argument function of composer and changed value is
 * expected.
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

public final class FieldContentBinder implements Function2 {
    public final String text;
    public final MessageType colors;
    public final boolean enabled;
    public final float elevation;
    public final boolean selected;
    public final Function0 onClick;
    public final boolean focusable;
    public final boolean visible;
    public final List items;
    public final Function1 onValueChange;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    public final Function0 onFocus;
    public final Function4 content;
    /**
     * OR-ed with 1 before updateChangedFlags on each call. changedFlags2 goes through
     * updateChangedFlags without that bit, and extraFlags is passed raw.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    /**
     * Argument order matches MessageRow's parameters. Four booleans and four Function0 values sit
     * close together, so swapping two of the same type compiles but sends a flag or callback to
     * the wrong parameter.
     */
    public FieldContentBinder(String text, MessageType colors, boolean enabled, float elevation, boolean selected, Function0 onClick, boolean focusable, boolean visible, List items, Function1 onValueChange, Function0 onLongClick, Function0 onDoubleClick, Function0 onFocus, Function4 content, int changedFlags, int changedFlags2, int extraFlags) {
        this.text = text;
        this.colors = colors;
        this.enabled = enabled;
        this.elevation = elevation;
        this.selected = selected;
        this.onClick = onClick;
        this.focusable = focusable;
        this.visible = visible;
        this.items = items;
        this.onValueChange = onValueChange;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.onFocus = onFocus;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        MessageUiKt.MessageRow(this.text, this.colors, this.enabled, this.elevation, this.selected, this.onClick, this.focusable, this.visible, this.items, this.onValueChange, this.onLongClick, this.onDoubleClick, this.onFocus, this.content, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), ComposeUtils.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
