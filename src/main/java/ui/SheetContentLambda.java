/*
 * Holds the full argument list of one SheetContentKt.TaskItemContent call and makes that call
 * again when invoked with a Composer. The mode, item, categorized tasks, flags, control objects,
 * many callbacks, two result recipients and a content lambda all pass through unchanged. Four
 * change-flag words come along, and all four go through ComposeUtils.updateChangedFlags. Only the
 * first has its lowest bit set beforehand. The class adds no behaviour of its own, so the field
 * order and the call in invoke must stay aligned with TaskItemContent's parameter list.
 */
package ui;

import app.collections.LooperNameMap;
import app.coroutines.CategorizedTasks;
import app.model2.Notification2;
import app.sync.ControlState;
import result.ResultRecipient;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import taskdetail.ScreenMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final ScreenMode mode;
    public final Notification2 item;
    public final CategorizedTasks categorizedTasks;
    /**
     * A second Notification2 beside item. Both share one type, so their positions in the call can
     * be swapped without any compile error.
     */
    public final Notification2 selectedTitleItem;
    public final boolean isEnglish;
    public final boolean shouldShowUnlockMenu;
    public final boolean isFloat;
    public final ControlState navigationCallbacks;
    public final LooperNameMap statusManager;
    public final Function1 onDismiss;
    public final Function1 onLongPress;
    public final Function1 onItemClick;
    public final Function1 onToggleVisibility;
    /**
     * The callbacks are stored as raw Function0 and Function1 interfaces, which carry no parameter
     * types. The compiler therefore does not check what each callback accepts.
     */
    public final Function0 onDoneClick;
    public final Function1 onSaveClicked;
    public final Function1 onToggleImmortal;
    public final Function0 onPlaceholderWidthReported;
    public final Function0 onNavigateToItem;
    public final Function0 onNavigateToLogin;
    public final Function1 onDockReported;
    public final Function0 onExpandWanted;
    public final Function0 onClose;
    public final Function1 onMaximizeReported;
    public final Function1 onMinimizeCallback;
    /**
     * Two ResultRecipient values of the same type. The title recipient comes first in the call and
     * the body recipient second.
     */
    public final ResultRecipient titleUpdateRequest;
    public final ResultRecipient bodyUpdateRequest;
    public final Function0 iconView;
    public final Function0 toolbarScope;
    public final Function0 segmentTouchScope;
    /**
     * The only Function2 among the arguments. It is forwarded as is and never invoked here.
     */
    public final Function2 content;
    public final Function1 onNavigate;
    /**
     * Raw flag words captured at construction. invoke converts them again on every call, so the
     * fields themselves never change.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Plain assignment of all arguments. Null is accepted for any reference type.
     */
    public SheetContentLambda(ScreenMode mode, Notification2 item, CategorizedTasks categorizedTasks, Notification2 selectedTitleItem, boolean isEnglish, boolean shouldShowUnlockMenu, boolean isFloat, ControlState navigationCallbacks, LooperNameMap statusManager, Function1 onDismiss, Function1 onLongPress, Function1 onItemClick, Function1 onToggleVisibility, Function0 onDoneClick, Function1 onSaveClicked, Function1 onToggleImmortal, Function0 onPlaceholderWidthReported, Function0 onNavigateToItem, Function0 onNavigateToLogin, Function1 onDockReported, Function0 onExpandWanted, Function0 onClose, Function1 onMaximizeReported, Function1 onMinimizeCallback, ResultRecipient titleUpdateRequest, ResultRecipient bodyUpdateRequest, Function0 iconView, Function0 toolbarScope, Function0 segmentTouchScope, Function2 content, Function1 onNavigate, int changed, int changed1, int changed2, int changed3) {
        this.mode = mode;
        this.item = item;
        this.categorizedTasks = categorizedTasks;
        this.selectedTitleItem = selectedTitleItem;
        this.isEnglish = isEnglish;
        this.shouldShowUnlockMenu = shouldShowUnlockMenu;
        this.isFloat = isFloat;
        this.navigationCallbacks = navigationCallbacks;
        this.statusManager = statusManager;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.onItemClick = onItemClick;
        this.onToggleVisibility = onToggleVisibility;
        this.onDoneClick = onDoneClick;
        this.onSaveClicked = onSaveClicked;
        this.onToggleImmortal = onToggleImmortal;
        this.onPlaceholderWidthReported = onPlaceholderWidthReported;
        this.onNavigateToItem = onNavigateToItem;
        this.onNavigateToLogin = onNavigateToLogin;
        this.onDockReported = onDockReported;
        this.onExpandWanted = onExpandWanted;
        this.onClose = onClose;
        this.onMaximizeReported = onMaximizeReported;
        this.onMinimizeCallback = onMinimizeCallback;
        this.titleUpdateRequest = titleUpdateRequest;
        this.bodyUpdateRequest = bodyUpdateRequest;
        this.iconView = iconView;
        this.toolbarScope = toolbarScope;
        this.segmentTouchScope = segmentTouchScope;
        this.content = content;
        this.onNavigate = onNavigate;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is unboxed and ignored, so a null there throws NullPointerException
        // before TaskItemContent runs.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 0 is set only on the first word: changed 2 becomes 3 and changed 3 stays 3. The
        // other three words are converted without it.
        int changedFlags = ComposeUtils.updateChangedFlags(changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(changed1);
        int changedFlags2 = ComposeUtils.updateChangedFlags(changed2);
        int changedFlags3 = ComposeUtils.updateChangedFlags(changed3);
        // Arguments go in constructor order, followed by the Composer and the four converted
        // words.
        SheetContentKt.TaskItemContent(
                this.mode,
                this.item,
                this.categorizedTasks,
                this.selectedTitleItem,
                this.isEnglish,
                this.shouldShowUnlockMenu,
                this.isFloat,
                this.navigationCallbacks,
                this.statusManager,
                this.onDismiss,
                this.onLongPress,
                this.onItemClick,
                this.onToggleVisibility,
                this.onDoneClick,
                this.onSaveClicked,
                this.onToggleImmortal,
                this.onPlaceholderWidthReported,
                this.onNavigateToItem,
                this.onNavigateToLogin,
                this.onDockReported,
                this.onExpandWanted,
                this.onClose,
                this.onMaximizeReported,
                this.onMinimizeCallback,
                this.titleUpdateRequest,
                this.bodyUpdateRequest,
                this.iconView,
                this.toolbarScope,
                this.segmentTouchScope,
                this.content,
                this.onNavigate,
                composer,
                changedFlags,
                changedFlags1,
                changedFlags2,
                changedFlags3
        );
        // Returns Unit as the Function2 result.
        return Unit.INSTANCE;
    }
}
