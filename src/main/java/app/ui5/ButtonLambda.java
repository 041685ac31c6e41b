/*
 * Holds every argument of one ContactItems.ContactItemLayout call so the call can be replayed
 * later as a two-argument function taking a Composer and a changed value. invoke reads all stored
 * fields back in constructor order and forwards them with the supplied Composer. The instance
 * keeps no other state, and each invoke returns Unit.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.media2.UrlModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    public final T0.r_2 modifier;
    public final String title;
    public final String subtitle;
    public final CameraUtils interactionSource;
    public final float elevation;
    public final boolean enabled;
    public final String contentDescription;
    public final boolean selected;
    public final boolean checked;
    public final boolean hovered;
    public final boolean pressed;
    public final boolean focused;
    public final boolean expanded;
    public final UrlModel shape;
    public final Integer maxLines;
    public final boolean wrap;
    public final boolean ellipsis;
    public final String overflowLabel;
    public final boolean autoHide;
    public final boolean dismissible;
    public final boolean animated;
    public final Function3 content;
    public final Function0 onAction;
    /**
     * changedFlags, changedFlags2 and changedFlags3 are the three int flag words forwarded with
     * the call; defaultFlags is forwarded as the final argument.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * The constructor only stores its arguments. Their order must match the order invoke passes
     * them on, because ContactItemLayout takes them by position.
     */
    public ButtonLambda(T0.r_2 modifier, String title, String subtitle, CameraUtils interactionSource, float elevation, boolean enabled, String contentDescription, boolean selected, boolean checked, boolean hovered, boolean pressed, boolean focused, boolean expanded, UrlModel shape, Integer maxLines, boolean wrap, boolean ellipsis, String overflowLabel, boolean autoHide, boolean dismissible, boolean animated, Function3 content, Function0 onAction, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.selected = selected;
        this.checked = checked;
        this.hovered = hovered;
        this.pressed = pressed;
        this.focused = focused;
        this.expanded = expanded;
        this.shape = shape;
        this.maxLines = maxLines;
        this.wrap = wrap;
        this.ellipsis = ellipsis;
        this.overflowLabel = overflowLabel;
        this.autoHide = autoHide;
        this.dismissible = dismissible;
        this.animated = animated;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException. The second value is read but not used, since the flags come from the
        // stored fields.
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        // Bit 1 is ORed into changedFlags before all three flag words pass through H0.t_2.s. With
        // changedFlags 4, the first word handed on is H0.t_2.s(5). defaultFlags skips that step
        // and goes through as stored.
        ContactItems.ContactItemLayout(this.modifier, this.title, this.subtitle, this.interactionSource, this.elevation, this.enabled, this.contentDescription, this.selected, this.checked, this.hovered, this.pressed, this.focused, this.expanded, this.shape, this.maxLines, this.wrap, this.ellipsis, this.overflowLabel, this.autoHide, this.dismissible, this.animated, this.content, this.onAction, currentComposer, H0.t_2.s(this.changedFlags | 1), H0.t_2.s(this.changedFlags2), H0.t_2.s(this.changedFlags3), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
