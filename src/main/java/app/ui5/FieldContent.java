/*
 * Holds every argument of ContactItems.ContactItemFooter so it can be called later as a
 * two-argument function that only supplies the composer.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import runtime.ComposeContext;

public final class FieldContent implements Function2 {
    public final int changedBits;
    public final boolean checked;
    public final boolean dismissible;
    public final boolean enabled;
    public final int extraFlags;
    public final int flags;
    public final boolean focused;
    public final String label;
    public final boolean loading;
    public final CameraUtils shape;
    public final String title;
    public final String subtitle;
    public final String message;
    public final boolean expanded;
    public final boolean visible;
    public final boolean selected;
    public final boolean outlined;

    public FieldContent(String title, String subtitle, String message, CameraUtils shape, boolean expanded, boolean enabled, boolean selected, boolean visible, boolean dismissible, boolean checked, boolean loading, boolean focused, boolean outlined, String accessibilityLabel, int flags, int changedBits, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.shape = shape;
        this.expanded = expanded;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.dismissible = dismissible;
        this.checked = checked;
        this.loading = loading;
        this.focused = focused;
        this.outlined = outlined;
        this.label = accessibilityLabel;
        // The constructor's flags argument is stored in changedBits and its changedBits argument
        // in flags. invoke reads the fields in that order, so the value passed as flags is the one
        // that gets bit 1 set and becomes the first mask.
        this.changedBits = flags;
        this.flags = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // The int argument is ignored. The first mask gets its lowest bit forced on before
        // ChangedFlags.update (e.g. 8 becomes 9), the second is updated as stored, and extraFlags
        // is passed unchanged.
        int changed1 = ChangedFlags.update(this.changedBits | 1);
        int s = ChangedFlags.update(this.flags);
        ContactItems.ContactItemFooter(this.title, this.subtitle, this.message, this.shape, this.expanded, this.enabled, this.selected, this.visible, this.dismissible, this.checked, this.loading, this.focused, this.outlined, this.label, composer, changed1, s, this.extraFlags);
        return Unit.INSTANCE;
    }
}
