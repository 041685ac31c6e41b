/*
 * Repeats one of ten composable calls using two captured objects, a boolean and a changed-flag
 * int. The kind field picks the target in invoke: kinds 0 to 8 each name a composable, and any
 * other value goes to TaskComposablesKt.ExpandableText. first and second are untyped and cast
 * inside each branch, so the caller must pair kind with arguments of matching types. Every branch
 * sets bit 0 of changedFlags before ComposeUtils.updateChangedFlags and passes the Composer from
 * p1.
 */
package chat.ui;

import messages.MessageKinds;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.model2.MessageKind;
import app.model2.PublicUserProfile;

import app.functional.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import widgets.ColumnScope;

import holders.CoroutineHolder;

import app.swipe2.TaskComposablesKt;

import app.chat.ui2.AudioMessageKt;

import core.ActionCallback;

import pages.AppUtils;

import ui.DatePickerComposables;

import app.calrator.SocialProofContactsData;

import goodbye.ui.GoodbyeScreenKt;

import ws.loops.app.viewModel.myNetwork.ContactsViewModel;

/**
 * Dispatches to one of several composables, chosen by kind.
 */
public final class ComposeLambdaSwitch implements Function2 {
    /**
     * Values outside 0 to 8 are not rejected. They take the default branch, which casts first to
     * String.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changedFlags;

    /**
     * The three constructors differ only in parameter order and declared types. Each fills the
     * same fields, so the constructor used does not affect which branch runs.
     */
    public ComposeLambdaSwitch(Object first, Object second, boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    public ComposeLambdaSwitch(Object first, boolean flag, ActionCallback cb, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = cb;
        this.changedFlags = changedFlags;
    }

    public ComposeLambdaSwitch(boolean flag, Object first, Function0 second, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Modifier2 modifier = (Modifier2) first;
                Function1 onNextAction = (Function1) second;
                // p2 is unboxed and its value discarded in every branch, so a null or non-Integer
                // p2 throws before the call. changedFlags | 1 forces bit 0 on: for example, 6
                // becomes 7.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                ChatIconButtons.IconButton(modifier, flag, onNextAction, composer, $changed);

                return Unit.INSTANCE;
            }
            case 1: {
                // This cast, and the casts in every other branch, fail with ClassCastException if
                // kind was paired with arguments of other types.
                MessageKind message = (MessageKind) first;

                Function0 onRequestTranscription = (Function0) second;

                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                AudioMessageKt.TranscriptionStatusButton(message, flag, onRequestTranscription, composer, $changed);

                return Unit.INSTANCE;
            }
            case 2: {
                ColumnScope columnScope = (ColumnScope) first;

                Function0 onClick = (Function0) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                com.bumptech.glide.e_2.g(columnScope, flag, onClick, $composer, $changed);

                return Unit.INSTANCE;
            }
            case 3: {
                String code = (String) first;

                Function1 onDismiss = (Function1) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                MessageKinds.SelectableItem(code, flag, onDismiss, $composer, $changed);

                return Unit.INSTANCE;
            }
            case 4: {
                PublicUserProfile currentUser = (PublicUserProfile) first;

                Function0 onNavigateToNewLooperUnlockInfo = (Function0) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                GoodbyeScreenKt.GoodbyeContent(currentUser, flag, onNavigateToNewLooperUnlockInfo, $composer, $changed);

                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineHolder coroutineHolder = (CoroutineHolder) first;

                // second is a String here, and in case 6 it is a CoroutineHolder. These are the
                // only branches where second is not a function.
                String selectedCommunityId = (String) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                AppUtils.OrganizationPager(coroutineHolder, selectedCommunityId, flag, $composer, $changed);

                return Unit.INSTANCE;
            }
            case 6: {
                ContactsViewModel viewModel = (ContactsViewModel) first;

                CoroutineHolder coroutineHolder = (CoroutineHolder) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                AppUtils.ContactsPage(viewModel, coroutineHolder, flag, $composer, $changed);

                return Unit.INSTANCE;
            }
            case 7: {
                SocialProofContactsData socialProofContactsData = (SocialProofContactsData) first;

                Function0 onGoBack = (Function0) second;

                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                app.ui6.ComposeUtils.ShowTipsPage(socialProofContactsData, flag, onGoBack, composer, $changed);

                return Unit.INSTANCE;
            }
            case 8: {
                Function0 onPrevClick = (Function0) first;

                Function0 onNextClick = (Function0) second;

                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                // flag comes first in this argument list, ahead of both callbacks.
                DatePickerComposables.NavigationHeader(flag, onPrevClick, onNextClick, composer, $changed);

                return Unit.INSTANCE;
            }
            default: {
                // In the default branch, flag is passed before first, the reverse of the order
                // used by cases 0 to 7.
                String status = (String) first;

                Function0 onToggleExpanded = (Function0) second;

                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();

                int $changed = ComposeUtils.updateChangedFlags(changedFlags | 1);

                TaskComposablesKt.ExpandableText(flag, status, onToggleExpanded, $composer, $changed);

                return Unit.INSTANCE;
            }
        }
    }
}
