/*
 * Collects UI events from a flow and turns each into a single side effect: launching one of two
 * pickers, clearing keyboard focus, or invoking one of the captured callbacks. emit checks the
 * event's type in a fixed order, runs the matching action synchronously and returns Unit, so the
 * collector never suspends. An event of any other type throws.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.messages.ErrorState;
import app.chat.messages.LoadingState;
import app.chat.messages.PausedState;
import app.chat.messages.PlayingState;
import app.chat.messages.ProgressState;
import app.chat.messages.ReadyState;
import app.chat.messages.StoppedState;
import app.chat.messages.TaskRequest;
import app.chat.messages.ToggleState;
import app.chat.messages.UiEvent;
import app.chat.screen.HidePickerAction;
import app.chat.screen.MediaMessageCallback;
import app.coroutine.context.Continuation2;
import app.coroutines4.FlowCollector;
import app.dispatch.ActivityLauncher;
import app.focus.FocusHandler;
import app.lang.NoWhenBranchException;

public final class ChatEventHandler implements FlowCollector {
    public final ActivityLauncher $filePickerLauncher;
    public final ActivityLauncher $mediaPickerLauncher;
    public final FocusHandler $keyboard;
    public final Function1 $onMediaMessage;
    public final Function0 $onScrollToPosition;
    public final Function2 $onShowNotification;
    public final Function0 $hidePickerPanel;
    public final Function0 $hideMediaPanel;
    public final Function1 $onShowPrivacy;

    /**
     * The constructor takes specific callback types (MediaMessageCallback, ScrollToPositionAction,
     * HidePickerAction, ChatViewDismissAction), but the fields keep only the Function interfaces,
     * so emit relies on invoke alone.
     */
    public ChatEventHandler(ActivityLauncher filePickerLauncher, ActivityLauncher mediaPickerLauncher, FocusHandler keyboard, MediaMessageCallback onMediaMessage, ScrollToPositionAction onScrollToPosition, Function2 onShowNotification, HidePickerAction hidePickerPanel, ChatViewDismissAction hideMediaPanel, Function1 onShowPrivacy) {
        this.$filePickerLauncher = filePickerLauncher;
        this.$mediaPickerLauncher = mediaPickerLauncher;
        this.$keyboard = keyboard;
        this.$onMediaMessage = onMediaMessage;
        this.$onScrollToPosition = onScrollToPosition;
        this.$onShowNotification = onShowNotification;
        this.$hidePickerPanel = hidePickerPanel;
        this.$hideMediaPanel = hideMediaPanel;
        this.$onShowPrivacy = onShowPrivacy;
    }

    @Override
    public final Object emit(Object event, Continuation2 continuation) {
        // The cast fails with ClassCastException for anything that is not a UiEvent.
        UiEvent uiEvent = (UiEvent) event;
        if (uiEvent instanceof PausedState) {
            this.$filePickerLauncher.launch("*/*");
        } else if (uiEvent instanceof StoppedState) {
            this.$mediaPickerLauncher.launch("*/*");
        } else if (uiEvent instanceof ReadyState) {
            FocusHandler.clearFocus(this.$keyboard);
        } else if (uiEvent instanceof ProgressState) {
            // The event's int progress is boxed before reaching the media-message callback, e.g.
            // 42 becomes Integer 42.
            this.$onMediaMessage.invoke(new Integer(((ProgressState) uiEvent).progress));
        } else if (uiEvent instanceof LoadingState) {
            this.$onScrollToPosition.invoke();
        } else if (uiEvent instanceof TaskRequest) {
            TaskRequest taskRequest = (TaskRequest) uiEvent;
            // Task id and tag are passed as the two callback arguments, in that order.
            this.$onShowNotification.invoke(taskRequest.taskId, taskRequest.tag);
        } else if (uiEvent instanceof ErrorState) {
            this.$hidePickerPanel.invoke();
        } else if (uiEvent instanceof PlayingState) {
            this.$hideMediaPanel.invoke();
        } else if (uiEvent instanceof ToggleState) {
            this.$onShowPrivacy.invoke(((ToggleState) uiEvent).enabled);
        } else {
            // Reached for a UiEvent subtype not listed above, so adding a new event type needs a
            // branch here or collection fails.
            throw new NoWhenBranchException(0);
        }
        return Unit.INSTANCE;
    }
}
