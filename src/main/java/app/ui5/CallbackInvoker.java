/*
 * Wraps a zero-argument callback as a Function0 whose invoke runs that callback and then returns
 * Unit. The int kind fixed at construction picks one branch of a switch, and every branch ends by
 * returning Unit.INSTANCE. The branches differ only in how they treat a null callback. Kinds 0 to
 * 21, 25 and 26 skip the call when the callback is null. Kinds 22 to 24, 27, 28 and any other
 * value call it with no null check.
 */
package app.ui5;

import app.chat.input.ChatInputBarKt;
import app.chat.input.EmojiPickerContentKt;
import app.callbacks4.ConfirmationDialogsKt;
import app.contact.ContactInfoKt;
import app.chat.ui2.MessageMediaPreview;
import app.chat.ui2.MessageUiKt;
import app.ui.screens3.InviteChooserScreenKt;
import chat.ui.MenuItemRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both fields are final, so one instance can be invoked any number of times and hands the same
 * callback object to each call.
 */
public final class CallbackInvoker implements Function0 {
    /**
     * Read on every invoke to choose a branch. Values outside 0 to 28 are not rejected; they fall
     * to the default branch, which calls the callback without a null check.
     */
    public final int kind;
    /**
     * May be null only when kind is one of the guarded values; for any other kind, invoke throws
     * NullPointerException.
     */
    public final Function0 callback;

    /**
     * Stores both arguments with no checks, so a null callback paired with an unguarded kind fails
     * only when invoke runs, not here.
     */
    public CallbackInvoker(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 callback = this.callback;
        // Example: kind 5 with a null callback does nothing and returns Unit. Kind 22 with a null
        // callback throws NullPointerException at its call.
        switch (kind) {
            case 0:
                // In the guarded branches a null callback turns invoke into a no-op that still
                // returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                // Whatever the callback returns is discarded, so callers only ever receive
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1: {
                float itemSpacing = ComposableLayout.itemSpacing;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                float itemSpacing = ComposableLayout.itemSpacing;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                float fieldSize = UserSelectionSection.fieldSize;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 8: {
                float dialogSize = ConfirmDialogKt.DialogSize;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 9:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 10: {
                float spacing = ContactInfoKt.DefaultSpacing;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 11:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 13: {
                float spacing = ConfirmationDialogsKt.getDEFAULT_SPACING();
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 15: {
                T0.r_2 rowPadding = MenuItemRow.rowPadding;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                float tinySpacing = MessageUiKt.TinySpacing;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                float tinySpacing = MessageUiKt.TinySpacing;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 19: {
                float indicatorSize = MessageMediaPreview.maxIndicatorSize;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                float indicatorSize = MessageMediaPreview.maxIndicatorSize;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 21:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 22: {
                float imageHeight = InviteChooserScreenKt.imageHeight;
                // No null check here. This branch, like 23, 24, 27, 28 and the default, needs a
                // non-null callback.
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                float imageHeight = InviteChooserScreenKt.imageHeight;
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                float imageHeight = InviteChooserScreenKt.imageHeight;
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 25:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 26:
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 27: {
                float sheetMaxHeight = EmojiPickerContentKt.SheetMaxHeight;
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                float iconSize = ChatInputBarKt.iconSize;
                callback.invoke();
                return Unit.INSTANCE;
            }
            // Reached for any kind not listed above, for example 29 or -1. The callback must be
            // non-null here.
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
