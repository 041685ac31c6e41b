/*
 * Dismisses the chat input; the constructor chosen, told apart by argument order, fixes which
 * variant invoke runs.
 */
package app.chat.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui2.MessageUiKt;
import app.navigation.CameraRoute;
import app.navigation2.NavigationManager;
import app.nav2.NavDirectionImpl;

import ws.loops.app.viewModel.chat.ChatViewModel;

public final class ChatViewDismissAction implements Function0 {
    public final int $r8$classId;
    public final View $view;
    public final ChatViewModel $viewModel;

    /**
     * View first gives variant 1, which also opens the camera route after closing the input.
     */
    public ChatViewDismissAction(View view, ChatViewModel viewModel) {
        this.$r8$classId = 1;
        this.$view = view;
        this.$viewModel = viewModel;
    }

    /**
     * View model first gives variant 0, which only deactivates input and hides the keyboard.
     */
    public ChatViewDismissAction(ChatViewModel viewModel, View view) {
        this.$r8$classId = 0;
        this.$viewModel = viewModel;
        this.$view = view;
    }

    @Override
    public final Object invoke() {
        if (this.$r8$classId != 0) {
            MessageUiKt.hideKeyboard(this.$view);
            this.$viewModel.setInputActive(false);
            // Route built with both flags true and handed to the view model's navigator.
            NavDirectionImpl direction = CameraRoute.INSTANCE.createRoute(true, true);
            NavigationManager.navigate$default(this.$viewModel.navigator, direction, null, false, 14);
        } else {
            this.$viewModel.setInputActive(false);
            MessageUiKt.hideKeyboard(this.$view);
        }
        return Unit.INSTANCE;
    }
}
