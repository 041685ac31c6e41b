/*
 * Turns an ErrorMessage into a no-argument action that runs its onErrorConfirm callback when one
 * is set. Every kind, listed or falling through to the default, does the same thing: read the
 * callback from owner at invocation time, call it if non-null, and return Unit. Because the field
 * is read on each invoke rather than captured in the constructor, the action uses whatever value
 * onErrorConfirm holds when the click happens.
 */
package app.ui.screens3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui4.TitledCardKt;
import app.channel.ErrorMessage;
import app.ui.contactSelection.ContactSelectionScreenKt;
import app.ui.loopInfo.LoopInfoComposablesKt;
import app.settings.screen.DifferentWorkspaceScreenKt;
import app.settings.screen.SettingsScreenKt;

public final class OptionalCallbackAction implements Function0 {
    /**
     * Chosen by the caller; values other than 0 through 9, negatives included, fall to the default
     * branch.
     */
    public final int kind;
    /**
     * Must be non-null; a null owner makes every branch throw NullPointerException on the field
     * read.
     */
    public final ErrorMessage owner;

    public OptionalCallbackAction(ErrorMessage owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ErrorMessage owner = this.owner;
        // The outcome is identical for every kind, so a new kind value needs no new case here; the
        // default branch serves it.
        switch (kind) {
            case 0:
                // A null onErrorConfirm is not an error: the branch returns Unit without calling
                // anything.
                Function0 function0 = owner.onErrorConfirm;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                float f = ContactSelectionScreenKt.topSpacing;
                Function0 function02 = owner.onErrorConfirm;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Function0 function03 = owner.onErrorConfirm;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Function0 function04 = owner.onErrorConfirm;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                float f2 = LoopInfoComposablesKt.DefaultCardSize;
                Function0 function05 = owner.onErrorConfirm;
                if (function05 != null) {
                    function05.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                Function0 function06 = owner.onErrorConfirm;
                if (function06 != null) {
                    function06.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                float f3 = TitledCardKt.cardHeight;
                Function0 function07 = owner.onErrorConfirm;
                if (function07 != null) {
                    function07.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                Function0 function08 = owner.onErrorConfirm;
                if (function08 != null) {
                    function08.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                Function0 function09 = owner.onErrorConfirm;
                if (function09 != null) {
                    function09.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                T0.r_2 modifier = DifferentWorkspaceScreenKt.fillWidthModifier;
                Function0 function010 = owner.onErrorConfirm;
                if (function010 != null) {
                    function010.invoke();
                }
                return Unit.INSTANCE;
            default:
                float f5 = SettingsScreenKt.IconSize;
                Function0 function011 = owner.onErrorConfirm;
                if (function011 != null) {
                    function011.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
