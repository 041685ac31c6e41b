/*
 * Stores arguments for one of six composable calls and replays the selected one when invoked with
 * a Composer and a boxed Integer. Three Object slots, a boolean and two flag words are fixed at
 * construction. invoke casts the slots to the types the case expects and passes the boolean as the
 * second or third argument of each callee. Every case ORs 1 into changedFlags and runs it through
 * ComposeUtils.updateChangedFlags, and defaultFlags is always passed last, unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.functional.Modifier2;
import app.ui.ChannelUiHelpers;
import app.ui.helpers.ComposeHelpers;
import graphics.Painter;
import layout.ColumnScope;
import actions.ActionCallback;
import fields.LabeledInputKt;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import dialogs.AlertDialogComposable;

import ws.loops.app.viewModel.ContactsPermissionViewModel;
import ws.loops.app.viewModel.PushPermissionViewModel;

public final class PermissionDispatcher implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean grantedFlag;
    public final int defaultFlags;
    public final int changedFlags;
    // selects which composable invoke() calls
    public final int switchIndex;

    /**
     * Sets switchIndex 0 for AlertDialogContent, storing both modifiers in the first two slots and
     * the Painter in thirdArg.
     */
    public PermissionDispatcher(Modifier2 modifier, Modifier2 secondaryModifier, boolean grantedFlag, Painter painter, int changedFlags, int defaultFlags) {
        this.switchIndex = 0;
        this.firstArg = modifier;
        this.secondArg = secondaryModifier;
        this.grantedFlag = grantedFlag;
        this.thirdArg = painter;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General constructor; switchIndex is stored as given. Values 0 to 4 pick their own case, and
     * any other value goes to the default LabeledInput branch, which expects a Modifier2, a String
     * and a Function1 in slot order.
     */
    public PermissionDispatcher(Object target, boolean grantedFlag, Object param, ActionCallback extra, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = target;
        this.grantedFlag = grantedFlag;
        this.secondArg = param;
        this.thirdArg = extra;
        this.defaultFlags = defaultFlags;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object input1, Object input2) {
        // Each case unboxes input2 only to confirm it is an Integer; a null or other type throws
        // before the callee runs.
        switch (this.switchIndex) {
            case 0: {
                Modifier2 modifier = (Modifier2) this.firstArg;
                Modifier2 secondaryModifier = (Modifier2) this.secondArg;
                Painter painter = (Painter) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                // defaultFlags is copied into a local and passed last, unchanged. Only
                // changedFlags gets the low bit, so 0 becomes 1 before updateChangedFlags.
                int defaultFlags = this.defaultFlags;
                int toggledFlag = this.changedFlags | 0x01;
                int finalFlags = ComposeUtils.updateChangedFlags(toggledFlag);

                AlertDialogComposable.AlertDialogContent(
                        modifier,
                        secondaryModifier,
                        this.grantedFlag,
                        painter,
                        composer,
                        finalFlags,
                        defaultFlags
                );

                return Unit.INSTANCE;
            }

            case 1: {
                Modifier2 modifierA = (Modifier2) this.firstArg;
                // secondArg is cast to Function2 and thirdArg to Function3 here, so a caller
                // building case 1 must supply those function types in that order.
                Function2 actionCallback = (Function2) this.secondArg;
                Function3 dialogCallback = (Function3) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                int baseFlags = this.changedFlags | 0x01;
                int finalFlags = ComposeUtils.updateChangedFlags(baseFlags);

                com.bumptech.glide.f_2.d(
                        modifierA,
                        this.grantedFlag,
                        actionCallback,
                        dialogCallback,
                        composer,
                        finalFlags,
                        this.defaultFlags
                );
                return Unit.INSTANCE;
            }

            case 2: {
                ContactsPermissionViewModel contactsVM = (ContactsPermissionViewModel) this.firstArg;
                Function0 successCallback = (Function0) this.secondArg;
                Function0 dismissCallback = (Function0) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                int flagsWithSuppress = this.changedFlags | 0x01;
                int updatedFlags = ComposeUtils.updateChangedFlags(flagsWithSuppress);

                // The view model comes first, then the boolean, then the two callbacks in slot
                // order secondArg, thirdArg; swapping the slots swaps which callback fills which
                // parameter.
                AlertDialogComposable.ContactsPermissionDialog(
                        contactsVM,
                        this.grantedFlag,
                        successCallback,
                        dismissCallback,
                        composer,
                        updatedFlags,
                        this.defaultFlags
                );

                return Unit.INSTANCE;
            }

            case 3: {
                PushPermissionViewModel viewModelA = (PushPermissionViewModel) this.firstArg;
                Function0 onPermissionGranted = (Function0) this.secondArg;
                Function0 onPermissionDenied = (Function0) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                int mergedChanged = this.changedFlags | 0x01;
                int finalFlags = ComposeUtils.updateChangedFlags(mergedChanged);

                // Same shape as case 2 with a PushPermissionViewModel: the view model, then the
                // boolean, then secondArg and thirdArg as the two Function0 callbacks.
                ChannelUiHelpers.PushPermissionScreen(
                        viewModelA,
                        this.grantedFlag,
                        onPermissionGranted,
                        onPermissionDenied,
                        composer,
                        finalFlags,
                        this.defaultFlags
                );

                return Unit.INSTANCE;
            }

            case 4: {
                ColumnScope columnScope = (ColumnScope) this.firstArg;
                Function0 onClick = (Function0) this.secondArg;
                Function3 content = (Function3) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                int mask = this.changedFlags | 0x01;
                int finalMask = ComposeUtils.updateChangedFlags(mask);

                // Here firstArg holds a ColumnScope rather than a modifier, and it is passed as
                // the first argument of AnimatedFadeScaleBox.
                ComposeHelpers.AnimatedFadeScaleBox(
                        columnScope,
                        this.grantedFlag,
                        onClick,
                        content,
                        composer,
                        finalMask,
                        this.defaultFlags
                );

                return Unit.INSTANCE;
            }

            // Reached for switchIndex 5 and any other unlisted value, casting the slots to
            // Modifier2, String and Function1.
            default: {
                Modifier2 modifier = (Modifier2) this.firstArg;
                String label = (String) this.secondArg;
                Function1 onValueChange = (Function1) this.thirdArg;
                Composer composer = (Composer) input1;
                ((Integer) input2).intValue();

                int base = this.changedFlags | 0x01;
                int finalizedChanged = ComposeUtils.updateChangedFlags(base);

                LabeledInputKt.LabeledInput(
                        modifier,
                        this.grantedFlag,
                        label,
                        onValueChange,
                        composer,
                        finalizedChanged,
                        this.defaultFlags
                );

                return Unit.INSTANCE;
            }
        }
    }
}
