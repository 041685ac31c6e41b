/*
 * Handles a dismiss press by acting on the first condition that matches, in a fixed priority
 * order. The two constructors set kind and decide what extra holds: a MutableState for kind 0 and
 * a fallback Function0 for kind 1. In both kinds shouldDismiss wins and calls onDismiss with
 * false. Otherwise each press undoes one piece of screen state, and only kind 1 has a final
 * fallback for when nothing matches.
 */
package ui;

import app.model2.Notification2;
import runtime.snapshot.MutableState;
import taskdetail.ScreenMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissOrToggleAction implements Function0 {
    public final int kind;
    public final boolean shouldDismiss;
    public final Function1 onDismiss;
    public final boolean isExpanded;
    public final ScreenMode mode;
    public final Notification2 item;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;
    /**
     * Typed as Object so it can hold either constructor's last argument, and invoke casts it back
     * according to kind.
     */
    public final Object extra;

    /**
     * Kind 0 constructor. extra must be a MutableState, because invoke casts it back to one.
     */
    public DismissOrToggleAction(boolean shouldDismiss, Function1 onDismiss, boolean isExpanded, ScreenMode mode, Notification2 item, MutableState primaryState, MutableState secondaryState, MutableState tertiaryState, MutableState extra) {
        kind = 0;
        this.shouldDismiss = shouldDismiss;
        this.onDismiss = onDismiss;
        this.isExpanded = isExpanded;
        this.mode = mode;
        this.item = item;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.extra = extra;
    }

    /**
     * Kind 1 constructor. extra must be a Function0, and it runs only when no other branch
     * applies.
     */
    public DismissOrToggleAction(boolean shouldDismiss, Function1 onDismiss, boolean isExpanded, ScreenMode mode, Notification2 item, Function0 extra, MutableState primaryState, MutableState secondaryState, MutableState tertiaryState) {
        kind = 1;
        this.shouldDismiss = shouldDismiss;
        this.onDismiss = onDismiss;
        this.isExpanded = isExpanded;
        this.mode = mode;
        this.item = item;
        this.extra = extra;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState visibleState = (MutableState) extra;
                if (shouldDismiss) {
                    onDismiss.invoke(Boolean.FALSE);
                } else if ((Notification2) primaryState.getValue() != null) {
                    primaryState.setValue(null);
                } else if ((Boolean) secondaryState.getValue()) {
                    secondaryState.setValue(Boolean.FALSE);
                } else if (isExpanded) {
                    secondaryState.setValue(Boolean.TRUE);
                } else if (SheetContentKt.readBoolean(tertiaryState) && mode == ScreenMode.View) {
                    tertiaryState.setValue(Boolean.FALSE);
                    visibleState.setValue(!kotlin.text.B_2.C(item.text));
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 fallback = (Function0) extra;
                if (shouldDismiss) {
                    onDismiss.invoke(Boolean.FALSE);
                } else if (isExpanded) {
                    // Kind 1 uses the states differently: primaryState is a boolean flag here and
                    // is set to true whenever isExpanded holds.
                    primaryState.setValue(Boolean.TRUE);
                } else if (SheetContentKt.readBoolean(secondaryState) && mode == ScreenMode.View) {
                    // Same View-mode step as kind 0, but secondaryState is cleared and
                    // tertiaryState receives the negated B_2.C result.
                    secondaryState.setValue(Boolean.FALSE);
                    tertiaryState.setValue(!kotlin.text.B_2.C(item.text));
                } else {
                    // Reached only when shouldDismiss, isExpanded and the View-mode test all fail.
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
