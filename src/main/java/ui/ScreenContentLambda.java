/*
 * Captures every argument of one ComposableStubs.ScreenContent call and makes that call again when
 * invoked with a Composer. The same item, mode, flags, controllers and callbacks reach the
 * composable each time. Four int flag words travel with the arguments. The first three go through
 * ComposeUtils.updateChangedFlags, the first after its lowest bit is set, and the fourth is passed
 * as is. The constructor only stores values and invoke adds nothing beyond the flag handling, so
 * any change to ScreenContent's parameter list needs the same change in the field order here.
 */
package ui;

import text.TextFieldValue;
import focus.Controller;
import app.functional.Modifier2;
import app.model2.Notification2;
import app.sync.ControlState;
import app.collections.LooperNameMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ScreenContentLambda implements Function2 {
    public final Modifier2 modifier;
    /**
     * Typed as CacheStatus even though it is named mode. It is forwarded unchanged as
     * ScreenContent's second argument.
     */
    public final CacheStatus mode;
    public final Notification2 item;
    public final boolean shouldShowLoopIcon;
    public final boolean isVisibleItem;
    public final boolean forceHideLock;
    public final boolean isSelected;
    public final boolean isDraggingOverlay;
    public final boolean isReadOnly;
    public final ControlState coordinator;
    public final LooperNameMap drag;
    public final Controller controller;
    public final Function0 onTap;
    /**
     * Two TextFieldValue arguments that share one type. Swapping their order in the constructor or
     * in the call would swap what ScreenContent receives, and no compile error would flag it.
     */
    public final TextFieldValue handleItemUpdate;
    public final TextFieldValue cycleState;
    public final Function1 onPanelToggle;
    public final Function1 onCheckedChange;
    public final Function0 onLongPress;
    public final Function0 onSwipeAction;
    public final Function0 onUnlock;
    public final Function0 onLock;
    public final Function0 onDump;
    public final Function0 onReload;
    public final Function0 onClose;
    public final Function0 onRefresh;
    public final Function0 onToggleExpand;
    public final Function0 onNavigate;
    public final Function0 onTextChanged;
    /**
     * Flag words from the caller, kept unchanged in the fields. Only changed3 skips
     * updateChangedFlags on each invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Stores each argument without checks, in the same positional order as the call in invoke.
     */
    public ScreenContentLambda(Modifier2 modifier, CacheStatus mode, Notification2 item, boolean shouldShowLoopIcon, boolean isVisibleItem, boolean forceHideLock, boolean isSelected, boolean isDraggingOverlay, boolean isReadOnly, ControlState coordinator, LooperNameMap drag, Controller controller, Function0 onTap, TextFieldValue handleItemUpdate, TextFieldValue cycleState, Function1 onPanelToggle, Function1 onCheckedChange, Function0 onLongPress, Function0 onSwipeAction, Function0 onUnlock, Function0 onLock, Function0 onDump, Function0 onReload, Function0 onClose, Function0 onRefresh, Function0 onToggleExpand, Function0 onNavigate, Function0 onTextChanged, int changed, int changed1, int changed2, int changed3) {
        this.modifier = modifier;
        this.mode = mode;
        this.item = item;
        this.shouldShowLoopIcon = shouldShowLoopIcon;
        this.isVisibleItem = isVisibleItem;
        this.forceHideLock = forceHideLock;
        this.isSelected = isSelected;
        this.isDraggingOverlay = isDraggingOverlay;
        this.isReadOnly = isReadOnly;
        this.coordinator = coordinator;
        this.drag = drag;
        this.controller = controller;
        this.onTap = onTap;
        this.handleItemUpdate = handleItemUpdate;
        this.cycleState = cycleState;
        this.onPanelToggle = onPanelToggle;
        this.onCheckedChange = onCheckedChange;
        this.onLongPress = onLongPress;
        this.onSwipeAction = onSwipeAction;
        this.onUnlock = onUnlock;
        this.onLock = onLock;
        this.onDump = onDump;
        this.onReload = onReload;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onToggleExpand = onToggleExpand;
        this.onNavigate = onNavigate;
        this.onTextChanged = onTextChanged;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is unboxed and discarded, so passing null or a non-Integer fails
        // here before ScreenContent runs.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // OR with 1 sets bit 0. For example, changed 0 becomes 1 and changed 6 becomes 7 before
        // conversion, while an odd value stays the same.
        int changedFlags = ComposeUtils.updateChangedFlags(changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(changed1);
        int changedFlags2 = ComposeUtils.updateChangedFlags(changed2);
        // Arguments follow the constructor order, followed by the Composer and the four flag
        // words: three converted and the last one raw.
        ComposableStubs.ScreenContent(
                this.modifier,
                this.mode,
                this.item,
                this.shouldShowLoopIcon,
                this.isVisibleItem,
                this.forceHideLock,
                this.isSelected,
                this.isDraggingOverlay,
                this.isReadOnly,
                this.coordinator,
                this.drag,
                this.controller,
                this.onTap,
                this.handleItemUpdate,
                this.cycleState,
                this.onPanelToggle,
                this.onCheckedChange,
                this.onLongPress,
                this.onSwipeAction,
                this.onUnlock,
                this.onLock,
                this.onDump,
                this.onReload,
                this.onClose,
                this.onRefresh,
                this.onToggleExpand,
                this.onNavigate,
                this.onTextChanged,
                composer,
                changedFlags,
                changedFlags1,
                changedFlags2,
                changed3
        );
        // Unit is returned because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
