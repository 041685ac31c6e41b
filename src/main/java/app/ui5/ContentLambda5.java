/*
 * Holds every argument of one call to c_2.c so that the call can be made again later with a
 * supplied composer. Each invoke passes the stored values back in their original order, together
 * with refreshed changed masks and the stored default bits.
 */
package app.ui5;

import java.util.List;

import app.functional.Modifier2;
import app.sheet.ListState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ContentLambda5 implements Function2 {
    public final Modifier2 modifier;
    public final ListState state;
    public final boolean enabled;
    public final boolean focused;
    public final boolean hovered;
    public final boolean pressed;
    public final boolean checked;
    public final boolean required;
    public final boolean readOnly;
    public final List items;
    public final int count;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function0 onLongClick;
    public final Function1 onDismiss;
    public final Function0 onSubmit;
    /**
     * First changed mask. invoke sets bit 0 on this mask alone before refreshing it.
     */
    public final int changedBits;
    public final int changedBits2;
    /**
     * Default-argument bits, forwarded to c_2.c untouched on every replay.
     */
    public final int defaultBits;

    public ContentLambda5(Modifier2 modifier, ListState state, boolean enabled, boolean focused, boolean hovered, boolean pressed, boolean checked, boolean required, boolean readOnly, List items, int count, Function0 onClick, Function1 onValueChange, Function1 onFocus, Function0 onLongClick, Function1 onDismiss, Function0 onSubmit, int changedBits, int changedBits2, int defaultBits) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.focused = focused;
        this.hovered = hovered;
        this.pressed = pressed;
        this.checked = checked;
        this.required = required;
        this.readOnly = readOnly;
        this.items = items;
        this.count = count;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is unboxed below only as a type check: a non-Integer throws
        // ClassCastException, null throws NullPointerException, and its value is never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // In ColoredBox, a mask with bit 0 set can never take the skip path, and it keeps already
        // computed defaults unless the composer reports them invalid. Here that bit is set on the
        // first mask only, and the second is refreshed as stored.
        int s = ComposeUtils.updateChangedFlags(changedBits | 0x1);
        int s1 = ComposeUtils.updateChangedFlags(changedBits2);
        com.bumptech.glide.c_2.c(modifier, state, enabled, focused, hovered, pressed, checked, required, readOnly, items, count, onClick, onValueChange, onFocus, onLongClick, onDismiss, onSubmit, composer, s, s1, defaultBits);
        return Unit.INSTANCE;
    }
}
