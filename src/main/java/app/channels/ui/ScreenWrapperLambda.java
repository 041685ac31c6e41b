/*
 * Wraps one of two composable calls behind a single Function2 type, and the int kind chooses which
 * one at invoke time. Each constructor fixes kind and puts its distinct argument into the shared
 * Object field source. That argument is a CategoryItem for kind 0 and a Function2 content for kind
 * 1. Invoke casts source back to match, then forwards the shared flags, callbacks and composer.
 */
package app.channels.ui;

import app.model2.CategoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.d_2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import ui.MessageUtils;

public final class ScreenWrapperLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. Invoke treats 0 as the CategoryItem path and any
     * other value as the content path.
     */
    public final int kind;
    /**
     * Its runtime type must match kind. Only the constructors keep the two in step, since the
     * casts in invoke would throw on a mismatch.
     */
    public final Object source;
    public final boolean showLabel;
    public final boolean enabled;
    public final boolean checked;
    public final boolean reverse;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;

    public ScreenWrapperLambda(CategoryItem categoryItem, boolean showLabel, boolean enabled, boolean checked, boolean reverse, boolean visible, Function0 onClick, Function0 onLongClick, int changed) {
        this.kind = 0;
        this.source = categoryItem;
        this.showLabel = showLabel;
        this.enabled = enabled;
        this.checked = checked;
        this.reverse = reverse;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    public ScreenWrapperLambda(boolean showLabel, boolean enabled, boolean checked, boolean reverse, boolean visible, Function2 content, Function0 onClick, Function0 onLongClick, int changed) {
        this.kind = 1;
        this.showLabel = showLabel;
        this.enabled = enabled;
        this.checked = checked;
        this.reverse = reverse;
        this.visible = visible;
        this.source = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // Bit 0 of changed is set before conversion; for example, changed 4 is sent as
                // updateChangedFlags(5).
                MessageUtils.CategoryItemContent((CategoryItem) this.source, this.showLabel, this.enabled, this.checked, this.reverse, this.visible, this.onClick, this.onLongClick, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // This cast is valid because only the kind-1 constructor stores a Function2 in
                // source.
                Function2 content = (Function2) this.source;
                ((Integer) changedArg).intValue();
                d_2.a(this.showLabel, this.enabled, this.checked, this.reverse, this.visible, content, this.onClick, this.onLongClick, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
