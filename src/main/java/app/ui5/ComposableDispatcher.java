/*
 * Packs the arguments for one of nineteen composable calls into a Function2 and replays that call
 * whenever invoke receives a Composer and a boxed Integer. A constructor stores up to three
 * arguments in firstArg, secondArg and thirdArg, plus two int flag words and switchIndex. invoke
 * switches on switchIndex, casts the stored objects back to the types that case expects, and
 * forwards them together with the Composer. Every case ORs 1 into one flag word and runs it
 * through ComposeUtils.updateChangedFlags before the call, and every case returns Unit.INSTANCE.
 * All fields are final, so one instance always replays the same call with the same arguments.
 */
package app.ui5;

import java.time.LocalDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.joda.time.DateTime;

import app.functional.Modifier2;
import app.channel.MessageMetadata;
import app.collections.ItemList;
import app.sync.ControlState;
import dates.DateGroupKey;
import format.FormattedDateKt;
import app.galnevia.ui.DateLabelKt;
import state.CoroutineHolder;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import app.chat.ui2.MessageUiKt;
import app.ui.files.FilesScreenKt;
import app.ui.categories.HomeScreenKt;
import screens.ComposeScreensKt;
import palette.AppUtils;
import messages.MessageKinds;
import utils.MessageUtils;
import app.compose.InviteContactsScreenKt;
import app.compose.InviteWorkmatesScreenKt;
import app.colorpicker.HsvColor;
import app.model2.ActionState;
import app.media2.UrlModel;
import app.channel.sync.ConnectionState;
import app.library.ui.LibraryComposablesKt;
import app.contacts.ContactSections;
import result.ResultRecipient;
import text.TextStyleHolder;
import ws.loops.app.viewModel.MediaViewModel;
import ws.loops.app.viewModel.files.FilesSummaryViewModel;
import ws.loops.app.viewModel.files.FilesViewModel;
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel;
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel;
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel;
import ws.loops.common.model.Message;

public final class ComposableDispatcher implements Function2 {
    /**
     * Argument slots typed as Object; the concrete type each one holds is fixed by switchIndex.
     * invoke casts them back without checks, so a mismatch between constructor arguments and case
     * surfaces as a ClassCastException at invoke time, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * In most cases this word is ORed with 1 and passed through updateChangedFlags. In cases 7 and
     * 10 it is instead forwarded unchanged as a plain int argument, and defaultFlags takes the
     * masked role.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the last argument in most cases; cases 7 and 10 are the exceptions,
     * where this word is the one ORed with 1.
     */
    public final int defaultFlags;
    // selects which composable invoke() calls
    public final int switchIndex;

    /**
     * Fixes switchIndex at 7, so invoke ends up in showLabeledAction with the action from firstArg
     * and the two texts from secondArg and thirdArg.
     */
    public ComposableDispatcher(int changedFlags, Function0 action, String text1, String text2, int defaultFlags) {
        this.switchIndex = 7;
        this.changedFlags = changedFlags;
        this.firstArg = action;
        this.secondArg = text1;
        this.thirdArg = text2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes switchIndex at 1. The slot order is crossed: reactions go into firstArg and the
     * modifier into secondArg, which is exactly how case 1 reads them back, so both sides have to
     * change together.
     */
    public ComposableDispatcher(Modifier2 modifier, List reactions, Function1 onReactionClick, int changedFlags, int defaultFlags) {
        this.switchIndex = 1;
        this.secondArg = modifier;
        this.firstArg = reactions;
        this.thirdArg = onReactionClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General constructor used for every index without its own constructor; caseId is stored as
     * is, and any value outside 0 to 17, for example 18 or -1, lands in the default branch. The
     * three objects must be supplied in the slot order the chosen case casts them from.
     */
    public ComposableDispatcher(Object arg1, Object arg2, Object arg3, int flags, int defaultValue, int caseId) {
        this.switchIndex = caseId;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
        this.changedFlags = flags;
        this.defaultFlags = defaultValue;
    }

    /**
     * Fixes switchIndex at 10; titleText goes to firstArg, the ControlState to secondArg and the
     * action to thirdArg, matching the casts in case 10.
     */
    public ComposableDispatcher(String titleText, int changedFlags, ControlState emptyState, Function0 action, int defaultFlags) {
        this.switchIndex = 10;
        this.firstArg = titleText;
        this.changedFlags = changedFlags;
        this.secondArg = emptyState;
        this.thirdArg = action;
        this.defaultFlags = defaultFlags;
    }

    /**
     * inputA must be the Composer and inputB a boxed Integer. inputB is unboxed in every case only
     * for the cast and its value is not used, so anything else fails with a ClassCastException and
     * a null fails with a NullPointerException.
     */
    @Override
    public final Object invoke(Object inputA, Object inputB) {
        switch (this.switchIndex) {
            case 0:
                List labels = (List)this.firstArg;
                CoroutineHolder state = (CoroutineHolder)this.secondArg;
                Function4 contentCallback = (Function4)this.thirdArg;
                Composer composer = (Composer)inputA;
                ((Integer)inputB).intValue();
                // Setting the low bit: with changedFlags 6 the value passed on is 6 | 1 = 7, and a
                // word that already has the bit, such as 7, stays 7. The result then goes through
                // updateChangedFlags rather than straight to the callee.
                int mergedChanges = this.changedFlags | 0x01;
                TabRowKt.TabRow(labels, state, contentCallback, composer, ComposeUtils.updateChangedFlags(mergedChanges), this.defaultFlags);
                // Unit.INSTANCE is returned so the object meets the Function2 contract; anything
                // the callee returns is dropped.
                return Unit.INSTANCE;

            case 1:
                Modifier2 modifier = (Modifier2)this.secondArg;
                // firstArg and secondArg are read crosswise here to mirror the index 1
                // constructor, which stored reactions in firstArg and the modifier in secondArg.
                List reactions = (List)this.firstArg;
                Function1 onReactionClick = (Function1)this.thirdArg;
                Composer localComposer2 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int localChanged2 = this.changedFlags | 0x01;
                MessageUiKt.MessageReactions(modifier, reactions, onReactionClick, localComposer2, ComposeUtils.updateChangedFlags(localChanged2), this.defaultFlags);
                return Unit.INSTANCE;

            case 2:
                Modifier2 modifier2 = (Modifier2)this.firstArg;
                Message message = (Message)this.secondArg;
                MessageMetadata metadata = (MessageMetadata)this.thirdArg;
                Composer composer2 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int Combined = this.changedFlags | 0x01;
                com.bumptech.glide.d_2.z(modifier2, message, metadata, composer2, ComposeUtils.updateChangedFlags(Combined), this.defaultFlags);
                return Unit.INSTANCE;

            case 3:
                Modifier2 modifier3 = (Modifier2)this.firstArg;
                String topicTitle = (String)this.secondArg;
                Function0 onTopicClick = (Function0)this.thirdArg;
                Composer composer3 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int computedChanged = this.changedFlags | 0x01;
                ComposeScreensKt.TopicChip(modifier3, topicTitle, onTopicClick, composer3, ComposeUtils.updateChangedFlags(computedChanged), this.defaultFlags);
                return Unit.INSTANCE;

            case 4:
                Modifier2 modifier4 = (Modifier2)this.firstArg;
                LocalDateTime timestamp = (LocalDateTime)this.secondArg;
                DateGroupKey group = (DateGroupKey)this.thirdArg;
                Composer composer4 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int nextChanged = this.changedFlags | 0x01;
                DateLabelKt.DateLabel(modifier4, timestamp, group, composer4, ComposeUtils.updateChangedFlags(nextChanged), this.defaultFlags);
                return Unit.INSTANCE;

            case 5:
                FilesViewModel viewModelA = (FilesViewModel)this.firstArg;
                Function1 listener1 = (Function1)this.secondArg;
                Function1 listener2 = (Function1)this.thirdArg;
                Composer composer5 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int updatedChanged = this.changedFlags | 0x01;
                FilesScreenKt.FilesScreen(viewModelA, listener1, listener2, composer5, ComposeUtils.updateChangedFlags(updatedChanged), this.defaultFlags);
                return Unit.INSTANCE;

            case 6:
                FilesSummaryViewModel summaryVm = (FilesSummaryViewModel)this.firstArg;
                ResultRecipient recipientA = (ResultRecipient)this.secondArg;
                ResultRecipient recipientB = (ResultRecipient)this.thirdArg;
                Composer composer6 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int adjusted = this.changedFlags | 0x01;
                MessageKinds.FilesSummaryScreen(summaryVm, recipientA, recipientB, composer6, ComposeUtils.updateChangedFlags(adjusted), this.defaultFlags);
                return Unit.INSTANCE;

            case 7:
                Function0 action = (Function0)this.firstArg;
                String text1 = (String)this.secondArg;
                String text2 = (String)this.thirdArg;
                Composer localComposer = (Composer)inputA;
                ((Integer)inputB).intValue();
                // Unlike the other numbered cases, the low bit is set on defaultFlags here, and
                // changedFlags travels unmodified as the first argument to showLabeledAction.
                int localChanged = this.defaultFlags | 0x01;
                // Parameter order differs from the neighbouring calls: the two ints and the
                // Composer come first, then text1, text2, and the action last. Swapping text1 and
                // text2 still compiles but hands each text to the other parameter.
                MessageUtils.showLabeledAction(this.changedFlags, ComposeUtils.updateChangedFlags(localChanged), localComposer, text1, text2, action);
                return Unit.INSTANCE;

            case 8:
                UrlModel icon = (UrlModel)this.firstArg;
                ConnectionState status = (ConnectionState)this.secondArg;
                Function0 callback = (Function0)this.thirdArg;
                Composer composer7 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int combinedFlags = this.changedFlags | 0x01;
                HomeScreenKt.StatusIcon(icon, status, callback, composer7, ComposeUtils.updateChangedFlags(combinedFlags), this.defaultFlags);
                return Unit.INSTANCE;

            case 9:
                Modifier2 modifierA = (Modifier2)this.firstArg;
                ItemList items = (ItemList)this.secondArg;
                Function0 clickCallback = (Function0)this.thirdArg;
                Composer composer8 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int changedMask = this.changedFlags | 0x01;
                LibraryComposablesKt.rowsSection(modifierA, items, clickCallback, composer8, ComposeUtils.updateChangedFlags(changedMask), this.defaultFlags);
                return Unit.INSTANCE;

            case 10:
                String titleText = (String)this.firstArg;
                ControlState emptyState = (ControlState)this.secondArg;
                Function0 action2 = (Function0)this.thirdArg;
                Composer composer9 = (Composer)inputA;
                ((Integer)inputB).intValue();
                // Same exchange as case 7: defaultFlags gets the low bit, and changedFlags goes to
                // emptyState unmodified, between titleText and the ControlState.
                int mask = this.defaultFlags | 0x01;
                LibraryComposablesKt.emptyState(titleText, this.changedFlags, emptyState, action2, composer9, ComposeUtils.updateChangedFlags(mask));
                return Unit.INSTANCE;

            case 11:
                ActionState state2 = (ActionState)this.firstArg;
                Function0 actionA = (Function0)this.secondArg;
                Function1 actionB = (Function1)this.thirdArg;
                Composer localComposer3 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int mergedFlag = this.changedFlags | 0x01;
                com.bumptech.glide.e_2.h(state2, actionA, actionB, localComposer3, ComposeUtils.updateChangedFlags(mergedFlag), this.defaultFlags);
                return Unit.INSTANCE;

            case 12:
                MediaViewModel mediaVm = (MediaViewModel)this.firstArg;
                Function1 cbA = (Function1)this.secondArg;
                Function1 cbB = (Function1)this.thirdArg;
                Composer composer10 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int adjustedFlags = this.changedFlags | 0x01;
                MessageKinds.MediaScreen(mediaVm, cbA, cbB, composer10, ComposeUtils.updateChangedFlags(adjustedFlags), this.defaultFlags);
                return Unit.INSTANCE;

            case 13:
                Modifier2 dateModifier = (Modifier2)this.firstArg;
                DateTime dateTime = (DateTime)this.secondArg;
                String pattern = (String)this.thirdArg;
                Composer composer11 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int combinedChanged = this.changedFlags | 0x01;
                FormattedDateKt.showFormattedDate(dateModifier, dateTime, pattern, composer11, ComposeUtils.updateChangedFlags(combinedChanged), this.defaultFlags);
                return Unit.INSTANCE;

            case 14:
                Modifier2 pickerModifier = (Modifier2)this.firstArg;
                HsvColor selectedColor = (HsvColor)this.secondArg;
                Function1 onColorChange = (Function1)this.thirdArg;
                Composer composer12 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int changedAll = this.changedFlags | 0x01;
                AppUtils.ColorPalette(pickerModifier, selectedColor, onColorChange, composer12, ComposeUtils.updateChangedFlags(changedAll), this.defaultFlags);
                return Unit.INSTANCE;

            case 15:
                MediaSummaryViewModel summaryVm2 = (MediaSummaryViewModel)this.firstArg;
                ResultRecipient sourceRecipient = (ResultRecipient)this.secondArg;
                ResultRecipient targetRecipient = (ResultRecipient)this.thirdArg;
                Composer composer13 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int finalFlags = this.changedFlags | 0x01;
                ComposeScreensKt.MediaSummaryScreen(summaryVm2, sourceRecipient, targetRecipient, composer13, ComposeUtils.updateChangedFlags(finalFlags), this.defaultFlags);
                return Unit.INSTANCE;

            case 16:
                InviteContactsViewModel inviteVm = (InviteContactsViewModel)this.firstArg;
                ResultRecipient contactRecipient = (ResultRecipient)this.secondArg;
                ResultRecipient actionRecipient = (ResultRecipient)this.thirdArg;
                Composer composer14 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int changedBits = this.changedFlags | 0x01;
                InviteContactsScreenKt.InviteContactsScreen(inviteVm, contactRecipient, actionRecipient, composer14, ComposeUtils.updateChangedFlags(changedBits), this.defaultFlags);
                return Unit.INSTANCE;

            case 17:
                InviteWorkmatesViewModel workmatesVm = (InviteWorkmatesViewModel)this.firstArg;
                ResultRecipient workRecipientA = (ResultRecipient)this.secondArg;
                ResultRecipient workRecipientB = (ResultRecipient)this.thirdArg;
                Composer composer15 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int updatedBits = this.changedFlags | 0x01;
                InviteWorkmatesScreenKt.InviteWorkmatesScreen(workmatesVm, workRecipientA, workRecipientB, composer15, ComposeUtils.updateChangedFlags(updatedBits), this.defaultFlags);
                return Unit.INSTANCE;

            // Catches every switchIndex not listed above, so an index of 18 or any other unlisted
            // value ends up here, casting the slots to two Strings and a TextStyleHolder.
            default:
                String header = (String)this.firstArg;
                String subHeader = (String)this.secondArg;
                TextStyleHolder styleHolder = (TextStyleHolder)this.thirdArg;
                Composer composer16 = (Composer)inputA;
                ((Integer)inputB).intValue();
                int changedAll2 = this.changedFlags | 0x01;
                ContactSections.titledText(header, subHeader, styleHolder, composer16, ComposeUtils.updateChangedFlags(changedAll2), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
