/*
 * Captures all arguments of one MediaPreviewScreenContent call so the composer can replay that
 * call later with identical values. invoke takes the composer as its first argument, adjusts the
 * changed masks, and passes every captured field back in the same order.
 */
package app.media.pager;

import Z0.Q_2;

import app.coroutines4.Flow2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition lambda: calls MediaPreviewScreenContent again with the captured arguments

public final class ComposeCallLambda implements Function2 {

    public final Flow2 colors;
    public final String text;
    public final boolean enabled;
    public final boolean checked;
    public final boolean pressed;
    public final boolean focused;
    public final String contentDescription;
    public final float elevation;
    public final List items;
    public final int maxLines;
    public final Q_2 shape;
    public final Function1 onClick;
    public final Function3 leadingIcon;
    public final Function1 trailingIcon;
    public final Function1 onLongPress;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    /**
     * The three changed masks go back to MediaPreviewScreenContent as its last three int
     * arguments; only the first two pass through H0.t_2.s.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int changedThird;

    /**
     * Picks the branch in invoke; case 0 and the default branch make the same call with the same
     * masks, so any value renders the same way.
     */
    public final int variant;

    /**
     * Fields are stored by position and invoke passes them back in this exact order, so a
     * parameter added to MediaPreviewScreenContent must also be added here at the same position.
     */
    public ComposeCallLambda(Flow2 colors, String text, boolean enabled, boolean checked, boolean pressed, boolean focused, String contentDescription, float elevation, List items, int maxLines, Q_2 shape, Function1 onClick, Function3 leadingIcon, Function1 trailingIcon, Function1 onLongPress, Function1 onValueChange, Function1 onFocusChange, Function0 onDismiss, Function0 onConfirm, Function1 onSelect, int changedFirst, int changedSecond, int changedThird, int variant) {
        this.variant = variant;
        this.colors = colors;
        this.text = text;
        this.enabled = enabled;
        this.checked = checked;
        this.pressed = pressed;
        this.focused = focused;
        this.contentDescription = contentDescription;
        this.elevation = elevation;
        this.items = items;
        this.maxLines = maxLines;
        this.shape = shape;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onLongPress = onLongPress;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument is cast to H0.o_2, so a composer of any other type throws
        // ClassCastException here.
        H0.o_2 composer = (H0.o_2) p0;
        Integer i = (Integer) p1;
        switch (variant) {
            case 0: {
                // The lowest bit of changedFirst is forced on before H0.t_2.s, so changedFirst 6
                // becomes 7 and changedFirst 7 stays 7; changedThird is passed on untouched.
                int changed1 = H0.t_2.s(changedFirst | 1);
                int changed2 = H0.t_2.s(changedSecond);
                MediaPreviewScreenKt.MediaPreviewScreenContent(colors, text, enabled, checked, pressed, focused, contentDescription, elevation, items, maxLines, shape, onClick, leadingIcon, trailingIcon, onLongPress, onValueChange, onFocusChange, onDismiss, onConfirm, onSelect, composer, changed1, changed2, changedThird);
                // Function2 requires an Object result, so Unit.INSTANCE is returned after the
                // call.
                return Unit.INSTANCE;
            }
            default: {
                int changed1 = H0.t_2.s(changedFirst | 1);
                int changed2 = H0.t_2.s(changedSecond);
                MediaPreviewScreenKt.MediaPreviewScreenContent(colors, text, enabled, checked, pressed, focused, contentDescription, elevation, items, maxLines, shape, onClick, leadingIcon, trailingIcon, onLongPress, onValueChange, onFocusChange, onDismiss, onConfirm, onSelect, composer, changed1, changed2, changedThird);
                return Unit.INSTANCE;
            }
        }
    }
}
