/*
 * Holds every argument of one ComposableStubs.BottomSheetContent call and, when invoked with a
 * Composer, makes that call again with the same view model, item, flags and callbacks. The three
 * int fields carry the caller's change-flag words. invoke sets the lowest bit of the first word
 * and then converts it through ComposeUtils.updateChangedFlags. The second word is converted
 * without that bit and the third is passed as is. Nothing is recomputed, so each call sees exactly
 * the values captured at construction.
 */
package ui;

import app.model2.Notification2;
import layout.ColumnScope;
import result.ResultRecipient;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    public final ColumnScope sheetState;
    public final TodoBottomSheetViewModel viewModel;
    public final Notification2 item;
    public final boolean isEditable;
    public final boolean isLocked;
    public final boolean isReadOnly;
    public final Function1 onSave;
    public final Function1 onDelete;
    public final Function1 onClick;
    public final Function1 onSwipe;
    public final Function1 onTextChanged;
    public final Function1 onLongPress;
    public final Function1 onListClick;
    public final Function0 confirmDeletion;
    public final ResultRecipient titleUpdateRequest;
    public final ResultRecipient bodyUpdateRequest;
    /**
     * Flag words from the original call. changed and changed1 are converted again on each invoke,
     * while changed2 reaches BottomSheetContent untouched.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Stores the arguments in the order BottomSheetContent takes them. No argument is checked, so
     * a null reaches the composable as it is.
     */
    public BottomSheetContentLambda(ColumnScope sheetState, TodoBottomSheetViewModel viewModel, Notification2 item, boolean isEditable, boolean isLocked, boolean isReadOnly, Function1 onSave, Function1 onDelete, Function1 onClick, Function1 onSwipe, Function1 onTextChanged, Function1 onLongPress, Function1 onListClick, Function0 confirmDeletion, ResultRecipient titleUpdateRequest, ResultRecipient bodyUpdateRequest, int changed, int changed1, int changed2) {
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.item = item;
        this.isEditable = isEditable;
        this.isLocked = isLocked;
        this.isReadOnly = isReadOnly;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onClick = onClick;
        this.onSwipe = onSwipe;
        this.onTextChanged = onTextChanged;
        this.onLongPress = onLongPress;
        this.onListClick = onListClick;
        this.confirmDeletion = confirmDeletion;
        this.titleUpdateRequest = titleUpdateRequest;
        this.bodyUpdateRequest = bodyUpdateRequest;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer and the second an Integer. The Integer is only
        // unboxed and then dropped, so a null there throws before any composing starts.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // OR with 1 makes sure the converted word never has bit 0 clear. For example, changed 4
        // becomes 5 before conversion, while 5 stays 5.
        int changedFlags = ComposeUtils.updateChangedFlags(changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(changed1);
        ComposableStubs.BottomSheetContent(
                this.sheetState,
                this.viewModel,
                this.item,
                this.isEditable,
                this.isLocked,
                this.isReadOnly,
                this.onSave,
                this.onDelete,
                this.onClick,
                this.onSwipe,
                this.onTextChanged,
                this.onLongPress,
                this.onListClick,
                this.confirmDeletion,
                this.titleUpdateRequest,
                this.bodyUpdateRequest,
                composer,
                changedFlags,
                changedFlags1,
                changed2
        );
        // Unit is returned because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
