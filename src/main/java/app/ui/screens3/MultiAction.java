/*
 * Packs eight click handlers into one Function0: invoke picks a branch by kind and casts the five
 * untyped Object slots to whatever types that branch needs. Each constructor decides which slot
 * receives which argument, and the mapping differs between constructors, so a slot's field name
 * says little about its content. Four constructors hard-wire kinds 2, 3, 5 and 7, while the two
 * general ones take kind as a parameter. A slot holding the wrong type fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package app.ui.screens3;

import H0.Y0_2;
import H0.i0_2;
import H0.l0_2;
import H0.r1_2;

import android.content.Context;
import android.content.Intent;

import app.channel.ChannelEvent;
import app.channel.ChannelInviteEvent;
import app.channel.ChannelJoinEvent;
import app.channel.ChannelLeaveEvent;
import app.channel.ChannelUpdateEvent;
import app.chat.ui.ChatScreenKt;
import app.chat.ui.ChatViewModelDelayedReset;
import app.chat.messages.ShowKeyboard;
import app.compose.InviteContactsScreenKt;
import logging2.AppLogger;
import app.model2.CategoryItem;
import app.model2.Notification2;
import app.model2.ViewEvent;
import app.newloop.ui.AwaitHostAnimation;
import app.newloop.ui.NewLoopComposables2;
import accountsetup.OnboardingComposablesKt;
import app.ui5.ChatTab;
import ui.TaskDetailScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.dispatch3.U0_2;
import app.dispatch3.u0_2;

import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.app.viewModel.newLoop.NewLoopViewModel;

import app.channel2.t0_2;

// Several click actions in one class; kind selects which one runs.
public final class MultiAction implements Function0 {
    /**
     * Selects the invoke branch; 7 and any value outside 0 to 6 fall to the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object valueState;
    public final Object scope;
    public final Object flagState;

    /**
     * Fixes kind 7, served by the default branch: isLoading goes to valueState, showThreadsDialog
     * to scope and needsVerification to flagState, matching the order in which that branch
     * switches them.
     */
    public MultiAction(Notification2 viewModel, Function0 onSignOut, l0_2 isLoading, l0_2 showThreadsDialog, l0_2 needsVerification) {
        kind = 7;
        owner = viewModel;
        callback = onSignOut;
        valueState = isLoading;
        scope = showThreadsDialog;
        flagState = needsVerification;
    }

    /**
     * Takes kind explicitly; callback is typed here as Cd.e_2, but the branch for the given kind
     * casts it again, so the object must also implement that branch's function type.
     */
    public MultiAction(Object owner, Object scope, Cd.e_2 callback, Object flagState, Object valueState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
        this.callback = callback;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    /**
     * Same slots as the previous constructor but with callback typed as Function0, matching the
     * branches that cast it to Function0 (kinds 0, 1, 6 and the default).
     */
    public MultiAction(Function0 callback, Object owner, Object scope, Object flagState, Object valueState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
        this.scope = scope;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    /**
     * Fixes kind 2; the Function1 parameter named state goes to callback, and the two l0_2
     * parameters go to valueState and flagState, whose Y0.c_2 values that branch combines.
     */
    public MultiAction(Function2 mutate, ViewEvent event, Function1 state, l0_2 lastFocusRequest, l0_2 focusManager) {
        kind = 2;
        owner = mutate;
        scope = event;
        callback = state;
        valueState = lastFocusRequest;
        flagState = focusManager;
    }

    /**
     * Fixes kind 3; the parameter named scope lands in valueState while focusRequester lands in
     * scope, which is the slot kind 3 hands to C.t_2.x1.
     */
    public MultiAction(ChatViewModel chatViewModel, U0_2 keyboardController, app.jobs.J_2 focusRequester, l0_2 scope, r1_2 onTriggerEvent) {
        kind = 3;
        owner = chatViewModel;
        callback = keyboardController;
        this.scope = focusRequester;
        valueState = scope;
        flagState = onTriggerEvent;
    }

    /**
     * Fixes kind 5; hostState lands in callback and isNearBottom in scope, matching the casts in
     * the kind 5 branch.
     */
    public MultiAction(NewLoopViewModel onMutate, app.jobs.J_2 isNearBottom, l0_2 scrollState, l0_2 dialogState, t0_2 hostState) {
        kind = 5;
        owner = onMutate;
        scope = isNearBottom;
        valueState = scrollState;
        flagState = dialogState;
        callback = hostState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;
        Object flagState = this.flagState;
        Object scope = this.scope;
        Object valueState = this.valueState;
        Object callback = this.callback;
        switch (kind) {
            case 0:
                {
                    m7.u_2 session = (m7.u_2) owner;
                    app.jobs.J_2 scope2 = (app.jobs.J_2) scope;
                    Function0 onAction = (Function0) callback;
                    r1_2 currentTabKey = (r1_2) flagState;
                    l0_2 composerOpen = (l0_2) valueState;
                    // The ef.b_2 tab list is indexed with session.j() and compared with
                    // ChatTab.Chat. Only on the Chat tab does the click close an open composer,
                    // and only when the composer is already closed does onAction run.
                    if (((ef.b_2) currentTabKey.getValue()).get(session.j()) != ChatTab.Chat) {
                        C.t_2.x1(scope2, null, null, new SelectChatTabEffect(session, currentTabKey, null), 3);
                    } else if (((Boolean) composerOpen.getValue()).booleanValue()) {
                        composerOpen.setValue(Boolean.FALSE);
                    } else {
                        onAction.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 function0 = (Function0) callback;
                    String str = (String) scope;
                    d.l_2 activityLauncher = (d.l_2) flagState;
                    Context context = (Context) valueState;
                    float imageHeight = InviteChooserScreenKt.imageHeight;
                    // The callback runs before the share intent is built, so it fires even when
                    // launching the chooser fails.
                    function0.invoke();
                    // Builds a plain-text ACTION_SEND intent carrying str as EXTRA_TEXT, then
                    // wraps it in a chooser whose title comes from a string resource.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str);
                    Object result;
                    // Any Throwable from building or launching the chooser is caught and passed to
                    // Cd.q_2.a, so a failed launch never escapes the click handler; when Cd.o_2.a
                    // returns a non-null failure for the result, it is logged.
                    try {
                        Cd.o_2.a_2 companion = Cd.o_2.b;
                        // chooser title string resource
                        activityLauncher.a(Intent.createChooser(intent, context.getString(2131886706)));
                        result = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        Cd.o_2.a_2 companion2 = Cd.o_2.b;
                        result = Cd.q_2.a(throwable);
                    }
                    Throwable failure = Cd.o_2.a(result);
                    if (failure != null) {
                        AppLogger.instance.error("Failed to send invite", failure);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function2 function2 = (Function2) owner;
                    ViewEvent viewEvent = (ViewEvent) scope;
                    Function1 function1 = (Function1) callback;
                    r1_2 mutableState = (l0_2) valueState;
                    r1_2 mutableState2 = (l0_2) flagState;
                    // When function2 is present only it is called and function1 is ignored; with
                    // both null the click does nothing.
                    if (function2 != null) {
                        float largeSpacing = OnboardingComposablesKt.LargeSpacing;
                        // Both states must hold non-null Y0.c_2 values; the first is read twice,
                        // once for its packed long and once for Y0.c_2.f.
                        long packed = ((Y0.c_2) mutableState.getValue()).a;
                        float y = Y0.c_2.f(((Y0.c_2) mutableState.getValue()).a);
                        // keeps x and adds the second state's y
                        long moved = Y0.c_2.a(packed, 0.0F, Y0.c_2.f(((Y0.c_2) mutableState2.getValue()).a) + y, 1);
                        function2.invoke(viewEvent, new Y0.c_2(moved));
                    } else {
                        float largeSpacing2 = OnboardingComposablesKt.LargeSpacing;
                        if (function1 != null) {
                            function1.invoke(viewEvent);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ChatViewModel chatViewModel = (ChatViewModel) owner;
                    U0_2 keyboardController = (U0_2) callback;
                    app.jobs.J_2 focusRequester = (app.jobs.J_2) scope;
                    l0_2 pendingState = (l0_2) valueState;
                    r1_2 onTriggerEvent = (r1_2) flagState;
                    // pendingState is cleared first, whichever way the typing check goes.
                    ChatScreenKt.setBooleanState(pendingState, false);
                    // When readTypingState is true, ShowKeyboard is sent through events.m, the
                    // keyboard controller's a() runs if one was supplied, and
                    // ChatViewModelDelayedReset goes to C.t_2.x1 with focusRequester; otherwise
                    // the view model is only marked blocked.
                    if (ChatScreenKt.readTypingState(onTriggerEvent)) {
                        chatViewModel.events.m(ShowKeyboard.instance);
                        // A non-null controller must be a u0_2, or the cast throws
                        // ClassCastException.
                        if (keyboardController != null) {
                            ((u0_2) keyboardController).a();
                        }
                        C.t_2.x1(focusRequester, null, null, new ChatViewModelDelayedReset(chatViewModel, null), 3);
                    } else {
                        chatViewModel.setBlocked(true);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ChannelEvent channelEvent = (ChannelEvent) owner;
                    Function2 function2 = (Function2) scope;
                    Function1 function1 = (Function1) callback;
                    Function3 function3 = (Function3) flagState;
                    CategoryItem categoryItem = (CategoryItem) valueState;
                    // Join and invite events both call function2 with the channel and FALSE;
                    // update and leave events call function3 with the channel, an id and FALSE.
                    // Every path that does not throw ends with function1(null).
                    if (channelEvent instanceof ChannelJoinEvent) {
                        function2.invoke(channelEvent.channel, Boolean.FALSE);
                        function1.invoke(null);
                    } else if (channelEvent instanceof ChannelUpdateEvent) {
                        String folderId = channelEvent.label;
                        // An update event without a label throws before any callback runs, so
                        // function1 is not called either.
                        if (folderId == null) {
                            throw new IllegalStateException("Folder id is null");
                        }
                        Boolean flag = Boolean.FALSE;
                        function3.invoke(channelEvent.channel, folderId, flag);
                        function1.invoke(null);
                    } else if (!(channelEvent instanceof ChannelInviteEvent)) {
                        // Any ChannelEvent subtype other than the four handled here throws Cd.m_2.
                        if (!(channelEvent instanceof ChannelLeaveEvent)) {
                            throw new Cd.m_2(0);
                        }
                        String archiveId;
                        // A leave event needs a CategoryItem with a non-null id; categoryItem may
                        // be null for the other event types, which never read it.
                        if (categoryItem == null || (archiveId = categoryItem.id) == null) {
                            throw new IllegalStateException("Archive id is null");
                        }
                        function3.invoke(channelEvent.channel, archiveId, Boolean.FALSE);
                        function1.invoke(null);
                    } else {
                        function2.invoke(channelEvent.channel, Boolean.FALSE);
                        function1.invoke(null);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    NewLoopViewModel newLoopViewModel = (NewLoopViewModel) owner;
                    app.jobs.J_2 coroutineScope = (app.jobs.J_2) scope;
                    l0_2 mutableState3 = (l0_2) valueState;
                    r1_2 state = (r1_2) flagState;
                    t0_2 hostState = (t0_2) callback;
                    float iconSize = NewLoopComposables2.IconSize;
                    // Checks run in priority order: a true mutableState3 is just switched off,
                    // else a true state resets the draft with resetDraft(false), and only when
                    // both are false does AwaitHostAnimation go to C.t_2.x1.
                    if (((Boolean) mutableState3.getValue()).booleanValue()) {
                        mutableState3.setValue(Boolean.FALSE);
                    } else if (((Boolean) state.getValue()).booleanValue()) {
                        newLoopViewModel.resetDraft(false);
                    } else {
                        C.t_2.x1(coroutineScope, null, null, new AwaitHostAnimation(hostState, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Function0 function02 = (Function0) callback;
                    List list2 = (List) owner;
                    List list = (List) scope;
                    Function1 onFinished = (Function1) flagState;
                    i0_2 indexState = (i0_2) valueState;
                    // function02 runs on every click, before the index logic.
                    function02.invoke();
                    // With exactly four entries in list2 the flow ends at once with
                    // onFinished(FALSE). Otherwise the index in intState advances by one until it
                    // equals Dd.B_2.h(list); if that returns 2 and the index is 1, one click moves
                    // it to 2 and the next click calls onFinished(FALSE).
                    if (list2.size() != 4) {
                        float f = InviteContactsScreenKt.AvatarSize;
                        // indexState must actually be a Y0_2, or this cast throws
                        // ClassCastException.
                        Y0_2 intState = (Y0_2) indexState;
                        if (intState.h() != Dd.B_2.h(list)) {
                            intState.j(intState.h() + 1);
                        } else {
                            onFinished.invoke(Boolean.FALSE);
                        }
                    } else {
                        onFinished.invoke(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Notification2 notification2 = (Notification2) owner;
                    Function0 function03 = (Function0) callback;
                    l0_2 mutableState4 = (l0_2) valueState;
                    l0_2 mutableState5 = (l0_2) scope;
                    l0_2 mutableState6 = (l0_2) flagState;
                    float f2 = TaskDetailScreenKt.StartOffset;
                    Boolean off = Boolean.FALSE;
                    // The states in valueState and scope are switched off before flagState is set
                    // from the notification text and before the callback runs.
                    mutableState4.setValue(off);
                    mutableState5.setValue(off);
                    mutableState6.setValue(Boolean.valueOf(!kotlin.text.B_2.C(notification2.text)));
                    function03.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
