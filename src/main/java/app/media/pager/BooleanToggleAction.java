/*
 * Turns a one-argument callback and a captured boolean into a no-argument function, so a handler
 * can fire it later without holding any state of its own.
 */
package app.media.pager;

import app.contacts.ContactSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Toggle action: calls the callback with the negation of the captured value

public final class BooleanToggleAction implements Function0 {

    public final Function1 onChecked;
    public final boolean checked;

    public final int variant;

    public BooleanToggleAction(Function1 onChecked, boolean checked, int variant) {
        this.variant = variant;
        this.onChecked = onChecked;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Each branch calls onChecked with the inverse of checked, so checked true sends false;
        // the default branch first reads ContactSections.itemPadding, which loads that class if it
        // is not loaded yet.
        switch (variant) {
            case 0: {
                onChecked.invoke(!checked);
                return Unit.INSTANCE;
            }
            default: {
                T0.r_2 padding = ContactSections.itemPadding;
                Function1 onChecked = this.onChecked;
                boolean checked = this.checked;
                onChecked.invoke(!checked);
                return Unit.INSTANCE;
            }
        }
    }
}
