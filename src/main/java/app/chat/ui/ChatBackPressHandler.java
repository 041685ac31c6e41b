/*
 * Handles a back press on the chat screen by checking its captured states in a fixed order and
 * undoing only the first condition that holds, so one press closes one layer. Keyboard and panel
 * layers come first, then the menu, then search. Only when none applies does it stop typing, save
 * the draft and navigate back through the view model.
 */
package app.chat.ui;

import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines4.MutableStateFlow;
import app.chat.ui2.MessageUiKt;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatBackPressHandler implements Function0 {

    public final View view;
    public final ChatViewModel viewModel;
    public final State isInputActive;
    public final State isExpanded;
    public final MutableState isPanelOpen;
    public final MutableState isMenuOpen;
    public final State isSearching;
    public final State hasFocus;

    /**
     * Parameters arrive in a different order from the field declarations; hasFocus is the third
     * argument, not the last.
     */
    public ChatBackPressHandler(View view, ChatViewModel viewModel, MutableState hasFocus,
                                MutableState isInputActive, MutableState isExpanded,
                                MutableState isPanelOpen, MutableState isMenuOpen, MutableState isSearching) {
        this.view = view;
        this.viewModel = viewModel;
        this.hasFocus = hasFocus;
        this.isInputActive = isInputActive;
        this.isExpanded = isExpanded;
        this.isPanelOpen = isPanelOpen;
        this.isMenuOpen = isMenuOpen;
        this.isSearching = isSearching;
    }

    @Override
    public Object invoke() {
        // With readOnlineState true for hasFocus, the press either hides the keyboard or clears
        // panelVisible, and no later branch runs.
        if (ChatStateUtils.readOnlineState(hasFocus)) {
            if (ChatStateUtils.readPendingState(isInputActive)) {
                MessageUiKt.hideKeyboard(view);
            } else {
                MutableStateFlow stateFlow = viewModel.panelVisible;
                Object valueAndReset;
                // Retry until the flow accepts the new value.
                do {
                    valueAndReset = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(valueAndReset, Boolean.valueOf(false)));
            }
        } else if (ChatStateUtils.readPendingState(isInputActive)) {
            viewModel.setInputActive(false);
            MessageUiKt.hideKeyboard(view);
        } else if (ChatStateUtils.readTypingState(isExpanded)) {
            viewModel.setInputActive(false);
            isPanelOpen.setValue(false);
        } else if ((Boolean) isMenuOpen.getValue()) {
            isMenuOpen.setValue(false);
        } else if ((Boolean) isSearching.getValue()) {
            // Same retry pattern as the panel branch, but it writes true into searchClosed, so the
            // current value is reread after each failed compareAndSet until the write lands.
            MutableStateFlow stateFlow = viewModel.searchClosed;
            Object valueAndReset;
            // Retry until the flow accepts the new value.
            do {
                valueAndReset = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(valueAndReset, Boolean.valueOf(true)));
        } else {
            // Fallback when no other layer is open; stopTyping and saveDraft run before
            // navigateBack, so both happen before the screen is left.
            viewModel.stopTyping();
            viewModel.saveDraft();
            viewModel.navigateBack();
        }
        return Unit.INSTANCE;
    }
}
