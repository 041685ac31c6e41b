/*
 * Holds one fixed set of arguments for HomeScreenKt.TopAppBarContent and repeats that call each
 * time it is invoked with a Composer and an Integer. The constructor copies twenty-one values into
 * final fields. invoke reads them back, turns two of the int fields into flag arguments through
 * ComposeUtils.updateChangedFlags, and passes everything else on in constructor order. Nothing
 * changes after construction, so every invocation forwards the same captured values and only the
 * Composer differs.
 */
package app.ui.categories;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import app.coroutines4.Flow2;

import app.channel.sync.ConnectionState;

import app.model2.OrganizationInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable bridge wrapper.
 */
public final class ComposeDelegateWrapper implements Function2 {
    public final Modifier2 modifier;
    public final Flow2 activeChat;
    public final ConnectionState serverUrl;
    public final String isLoading;
    public final OrganizationInfo isError;
    public final boolean data;
    public final boolean onDismissRequest;
    public final Integer confirmButton;
    public final Integer dismissButton;
    public final Integer onConfirm;
    public final boolean properties;
    public final String onHideChatListShortcutRestore;
    public final Function1 onInputChange;
    public final Function1 onSecondInput;
    public final Function0 onShowChatListShortcutRestore;
    public final Function0 onAutoMessageActivatedInChat;
    public final Function0 shouldShowChatListShortcutRestore;
    public final Function0 shouldForwardMessage;
    /**
     * state, onSubmit and childState carry no UI data. state becomes the first flag argument after
     * its bit 0 is set, onSubmit becomes the second flag argument, and childState is passed as the
     * last argument unchanged.
     */
    public final int state;
    public final int onSubmit;
    public final int childState;

    /**
     * Parameter order matches field order and the argument order of TopAppBarContent, so adding or
     * reordering a parameter means editing all three together. Many neighbours share a type (three
     * Integers, four Function0s, several booleans), so a swap would still compile and pass values
     * to the wrong slot.
     */
    public ComposeDelegateWrapper(Modifier2 modifier, Flow2 activeChat, ConnectionState serverUrl, String isLoading, OrganizationInfo isError, boolean data, boolean onDismissRequest,
                 Integer confirmButton, Integer dismissButton, Integer onConfirm, boolean properties, String onHideChatListShortcutRestore, Function1 onInputChange,
                                  Function1 onSecondInput, Function0 onShowChatListShortcutRestore, Function0 onAutoMessageActivatedInChat,
                                  Function0 shouldShowChatListShortcutRestore,
                                  Function0 shouldForwardMessage, int state, int onSubmit, int childState) {
        this.modifier = modifier;
        this.activeChat = activeChat;
        this.serverUrl = serverUrl;
        this.isLoading = isLoading;
        this.isError = isError;
        this.data = data;
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.onConfirm = onConfirm;
        this.properties = properties;
        this.onHideChatListShortcutRestore = onHideChatListShortcutRestore;
        this.onInputChange = onInputChange;
        this.onSecondInput = onSecondInput;
        this.onShowChatListShortcutRestore = onShowChatListShortcutRestore;
        this.onAutoMessageActivatedInChat = onAutoMessageActivatedInChat;
        this.shouldShowChatListShortcutRestore = shouldShowChatListShortcutRestore;
        this.shouldForwardMessage = shouldForwardMessage;
        this.state = state;
        this.onSubmit = onSubmit;
        this.childState = childState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The locals have different names from the fields they copy, so match them to
        // TopAppBarContent's parameters by position, not by name.
        final Modifier2 modifier = this.modifier;
        final Flow2 homeState = this.activeChat;
        final ConnectionState notificationState = this.serverUrl;
        final String currentChatRole = this.isLoading;
        final OrganizationInfo isSearchMode = this.isError;
        final boolean isChatBackgroundActive = this.data;
        final boolean onInputChangeWithDelay = this.onDismissRequest;
        final Integer updatePendingExpenses = this.confirmButton;
        final Integer onShowSignUpDialogLooperLimit = this.dismissButton;
        final Integer onHideMediaBottomSheet = this.onConfirm;
        final boolean isAnyDialogShowing = this.properties;
        final String onAutoVoiceMessageActivatedInChat = this.onHideChatListShortcutRestore;
        final Function1 onAutoVideoMessageActivatedInChat = this.onInputChange;
        final Function1 onShowMediaBottomSheet = onSecondInput;
        final Function0 isStickerOverlayVisible = this.onShowChatListShortcutRestore;
        final Function0 chatScrollRequested = this.onAutoMessageActivatedInChat;
        final Function0 focusChatMessage = this.shouldShowChatListShortcutRestore;
        final Function0 onStartAddingMessageToExpense = this.shouldForwardMessage;
        // p1 must be a Composer and p2 an Integer. The getClass call only keeps the cast check, so
        // a null or non-Integer p2 throws before anything is composed, and p2's numeric value is
        // otherwise ignored.
        final Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Bit 0 is forced on before the conversion: for example, state 4 becomes 5 and state 5
        // stays 5. onSubmit is converted as it is, with no bit added.
        final int $changed = ComposeUtils.updateChangedFlags(this.state | 1);
        final int onAddToShareInvitationPostCreationProfileShare = ComposeUtils.updateChangedFlags(this.onSubmit);

        HomeScreenKt.TopAppBarContent(modifier, homeState, notificationState, currentChatRole, isSearchMode, isChatBackgroundActive, onInputChangeWithDelay,
                updatePendingExpenses,
                onShowSignUpDialogLooperLimit,
                onHideMediaBottomSheet, isAnyDialogShowing, onAutoVoiceMessageActivatedInChat,
                onAutoVideoMessageActivatedInChat, onShowMediaBottomSheet, isStickerOverlayVisible, chatScrollRequested, focusChatMessage, onStartAddingMessageToExpense, $composer, $changed, onAddToShareInvitationPostCreationProfileShare, childState);

        return Unit.INSTANCE;
    }
}
