/*
 * Holds the arguments of one of thirty composable calls and replays that call when invoked with a
 * Composer, acting as a two-argument function value. classId picks the call, and action and
 * content are cast to the types that call expects, so a mismatched pairing fails with
 * ClassCastException only when invoke runs. The int passed to invoke is unboxed but not used.
 * Instead, the flag mask is rebuilt from a stored field with its lowest bit set and routed through
 * ChangedFlags.update before the call. Every branch returns Unit.INSTANCE.
 */
package app.ui5;

import app.admin.ui.ContactCard;
import app.agenda.AgendaItem;
import app.agenda.ui.AgendaComposablesKt;
import app.anchored.ScreenParams;
import app.channel.MessageMetadata;
import app.channel.UIContact;
import app.chat.quote.QuotedMessageKt;
import app.collections.FileIdSet;
import app.compose3.TemplateDetailScreenKt;
import app.content.CountryPickerScreenKt;
import app.content.PhoneOnboardingKt;
import app.dispatch4.EditOrganizationScreenKt;
import app.functional.Modifier2;
import app.newloop.ui.NewLoopComposables2;
import app.theme.ClickableAction;
import app.ui.ChannelUiHelpers;
import app.ui.helpers.ComposeHelpers;
import app.ui.lazy2.AppDefaults;
import app.ui.screens2.ScreenComposables;
import app.ui.screens3.AddParticipantsScreenKt;
import app.ui.util2.AccountSetupWizardKt;
import app.ui6.ComposeUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import result.AttachmentItem;
import result.ResultRecipient;
import runtime.snapshot.ChangedFlags;
import runtime.snapshot.Composer;
import navigation.NavBackStack;
import graphics.BrushHolder;
import messaging.MessageKinds;
import widgets.ButtonBar;
import ui.DatePickerComposables;
import home.MessageUtils;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import ws.loops.common.model.Message;
import ws.loops.app.viewModel.AddParticipantsViewModel;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;
import ws.loops.app.viewModel.ChooseAssigneeViewModel;
import ws.loops.app.viewModel.ChooseRecurrenceViewModel;
import ws.loops.app.viewModel.ChooseUserViewModel;
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.app.viewModel.MessageInfoViewModel;
import ws.loops.app.viewModel.SkipInviteBottomSheetViewModel;
import ws.loops.app.viewModel.admin.AdminDetailViewModel;
import ws.loops.app.viewModel.admin.AdminViewModel;
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel;
import ws.loops.app.viewModel.home.MyAgendaViewModel;
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel;
import ws.loops.app.viewModel.myNetwork.ContactsViewModel;
import ws.loops.app.viewModel.myNetwork.MyNetworkViewModel;
import ws.loops.app.viewModel.newLoop.NewLoopViewModel;
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel;
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel;
import ws.loops.app.viewModel.templates.TemplateDetailViewModel;
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel;

/**
 * All fields are final, so invoke can run any number of times and each run casts and replays the
 * same stored arguments.
 */
public final class ScreenUpdateLambda implements Function2 {
    /**
     * In most branches this is the mask that gets bit 0 set and goes through ChangedFlags.update.
     * In branches 1 and 23 it is instead passed straight through as a plain int argument.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument in most branches. In branches 1 and 23 it becomes the
     * flag mask instead, so defaults 6 yields flags 6 | 1 = 7.
     */
    public final int defaults;
    /**
     * First argument of the replayed call; its required type depends on classId and ranges over
     * view models, a back stack, a Modifier2, a Map, a Message, a FileIdSet and callbacks.
     */
    public final Object action;
    /**
     * Second argument of the replayed call; depending on classId it must be a ResultRecipient, an
     * AttachmentItem, a view model, a callback or another screen argument.
     */
    public final Object content;
    /**
     * Selects the call in invoke: values 0 to 28 each have their own branch, and any other value
     * falls to the ChooseUserScreen branch.
     */
    public final int classId;

    /**
     * Typing content as Function0 fits the branches that cast content to Function0, namely 1, 2
     * and 23. The parameter order differs from the other constructor, with changed second and
     * classId last.
     */
    public ScreenUpdateLambda(Object action, int changed, Function0 content, int defaults, int classId) {
        this.classId = classId;
        this.action = action;
        this.changed = changed;
        this.content = content;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        // Each branch unboxes changedValue only to discard it, so a null still throws
        // NullPointerException and a non-Number throws ClassCastException, even though the flags
        // come from the stored fields.
        switch (this.classId) {
            case 0: {
                ((Number) changedValue).intValue();
                ClickableAction clickableAction = (ClickableAction) this.action;
                BrushHolder brushHolder = (BrushHolder) this.content;
                // ORing in bit 0 turns a stored changed of 4 into flags 5, while 5 already has the
                // bit and stays 5. The result then goes through ChangedFlags.update, the same step
                // every branch uses.
                int flags = this.changed | 1;
                ToolBarKt.titleBar(clickableAction, brushHolder, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            // Branches 1 and 23 are the only ones that pass changed as an ordinary int argument
            // and build the flags from defaults instead. For example, defaults 0 gives flags 1,
            // and no separate defaults argument follows the composer.
            case 1: {
                ((Number) changedValue).intValue();
                AppDefaults appDefaults = (AppDefaults) this.action;
                Function0 callback = (Function0) this.content;
                int flags = this.defaults | 1;
                d_2.y(appDefaults, this.changed, callback, (Composer) composer, ChangedFlags.update(flags));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changedValue).intValue();
                Function1 handler = (Function1) this.action;
                Function0 callback = (Function0) this.content;
                int flags = this.changed | 1;
                // ConfirmDialog takes its arguments in an order unlike the other branches: flags
                // and defaults first, then the composer, then content as the callback and action
                // as the Function1 handler. If action and content are swapped at construction, the
                // casts fail here.
                ConfirmDialogKt.ConfirmDialog(ChangedFlags.update(flags), this.defaults, (Composer) composer, callback, handler);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Number) changedValue).intValue();
                // Branches 3, 9 and 13 all carry a Modifier2 in action, paired respectively with
                // ScreenParams, a UIContact or an AgendaItem in content.
                Modifier2 modifier = (Modifier2) this.action;
                ScreenParams screenParams = (ScreenParams) this.content;
                int flags = this.changed | 1;
                c_2.i(modifier, screenParams, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Number) changedValue).intValue();
                // Branch 4 needs a Message in action and a MessageMetadata in content; a null
                // reference passes both casts and reaches QuotedMessage unchanged.
                Message message = (Message) this.action;
                MessageMetadata messageMetadata = (MessageMetadata) this.content;
                int flags = this.changed | 1;
                QuotedMessageKt.QuotedMessage(message, messageMetadata, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Number) changedValue).intValue();
                AddParticipantsViewModel addParticipantsViewModel = (AddParticipantsViewModel) this.action;
                // Branches 5, 6, 10, 18, 21, 22 and 24 all pair a view model in action with a
                // ResultRecipient in content. The view model type differs per branch, so classId
                // and action have to be chosen together.
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                AddParticipantsScreenKt.AddParticipantsScreen(addParticipantsViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Number) changedValue).intValue();
                AdminDetailViewModel adminDetailViewModel = (AdminDetailViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                AccountSetupWizardKt.showAdminDetail(adminDetailViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Number) changedValue).intValue();
                // Branches 7, 11 and 17 put the NavBackStack in action and the view model in
                // content. Building one of these with the view model first makes the action cast
                // fail.
                NavBackStack navBackStack = (NavBackStack) this.action;
                AdminViewModel adminViewModel = (AdminViewModel) this.content;
                int flags = this.changed | 1;
                ChannelUiHelpers.AdminScreen(navBackStack, adminViewModel, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Number) changedValue).intValue();
                // Branch 8 casts action to a raw Map, so no key or value types are checked here.
                // The Function1 in content is forwarded as the handler.
                Map map = (Map) this.action;
                Function1 handler = (Function1) this.content;
                int flags = this.changed | 1;
                ChannelUiHelpers.showRequestCounts(map, handler, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Number) changedValue).intValue();
                Modifier2 modifier = (Modifier2) this.action;
                UIContact contact = (UIContact) this.content;
                int flags = this.changed | 1;
                ContactCard.renderContact(modifier, contact, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Number) changedValue).intValue();
                EditOrganizationViewModel editOrganizationViewModel = (EditOrganizationViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                EditOrganizationScreenKt.EditOrganizationScreen(editOrganizationViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Number) changedValue).intValue();
                NavBackStack navBackStack = (NavBackStack) this.action;
                HomeViewModel homeViewModel = (HomeViewModel) this.content;
                int flags = this.changed | 1;
                MessageUtils.HomeScreen(navBackStack, homeViewModel, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Number) changedValue).intValue();
                // Branch 12 is one of two branches, with branch 8, whose content holds a Function1
                // rather than a screen argument; branch 2 keeps its Function1 in action instead.
                MyAgendaViewModel myAgendaViewModel = (MyAgendaViewModel) this.action;
                Function1 handler = (Function1) this.content;
                int flags = this.changed | 1;
                AgendaComposablesKt.showAgendaScreen(myAgendaViewModel, handler, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 13: {
                ((Number) changedValue).intValue();
                Modifier2 modifier = (Modifier2) this.action;
                AgendaItem agendaItem = (AgendaItem) this.content;
                int flags = this.changed | 1;
                AgendaComposablesKt.showAgendaItem(modifier, agendaItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Number) changedValue).intValue();
                // Branches 14, 15, 16, 19, 20, 25, 26, 27, 28 and the default all take a view
                // model in action and an AttachmentItem in content. They build their flags from
                // changed and pass defaults last.
                LoopSelectionViewModel loopSelectionViewModel = (LoopSelectionViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ChannelUiHelpers.LoopSelectionScreen(loopSelectionViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 15: {
                ((Number) changedValue).intValue();
                BundledMediaPreviewViewModel bundledMediaPreviewViewModel = (BundledMediaPreviewViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ComposeUtils.BundledMediaPreview(bundledMediaPreviewViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Number) changedValue).intValue();
                MessageInfoViewModel messageInfoViewModel = (MessageInfoViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ChannelUiHelpers.MessageInfoScreen(messageInfoViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 17: {
                ((Number) changedValue).intValue();
                NavBackStack navBackStack = (NavBackStack) this.action;
                MyNetworkViewModel myNetworkViewModel = (MyNetworkViewModel) this.content;
                int flags = this.changed | 1;
                ComposeUtils.MyNetworkScreen(navBackStack, myNetworkViewModel, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 18: {
                ((Number) changedValue).intValue();
                NewLoopViewModel newLoopViewModel = (NewLoopViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                NewLoopComposables2.NewLoopScreen(newLoopViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 19: {
                ((Number) changedValue).intValue();
                SkipInviteBottomSheetViewModel skipInviteBottomSheetViewModel = (SkipInviteBottomSheetViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ComposeHelpers.SkipInviteBottomSheet(skipInviteBottomSheetViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 20: {
                ((Number) changedValue).intValue();
                CountryPickerViewModel countryPickerViewModel = (CountryPickerViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                CountryPickerScreenKt.CountryPickerScreen(countryPickerViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 21: {
                ((Number) changedValue).intValue();
                PhoneViewModel phoneViewModel = (PhoneViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                PhoneOnboardingKt.PhoneScreen(phoneViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 22: {
                ((Number) changedValue).intValue();
                ContactsViewModel contactsViewModel = (ContactsViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                ButtonBar.ContactsScreen(contactsViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 23: {
                ((Number) changedValue).intValue();
                // Branch 23 mirrors branch 1: changed is passed between the FileIdSet and the
                // callback as a plain int, and the flags come from defaults, so defaults 2 gives
                // flags 3.
                FileIdSet fileIdSet = (FileIdSet) this.action;
                Function0 callback = (Function0) this.content;
                int flags = this.defaults | 1;
                MessageKinds.show(fileIdSet, this.changed, callback, (Composer) composer, ChangedFlags.update(flags));
                return Unit.INSTANCE;
            }
            case 24: {
                ((Number) changedValue).intValue();
                TemplateDetailViewModel templateDetailViewModel = (TemplateDetailViewModel) this.action;
                ResultRecipient resultRecipient = (ResultRecipient) this.content;
                int flags = this.changed | 1;
                TemplateDetailScreenKt.TemplateDetailScreen(templateDetailViewModel, resultRecipient, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 25: {
                ((Number) changedValue).intValue();
                ChooseAssigneeViewModel chooseAssigneeViewModel = (ChooseAssigneeViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ScreenComposables.ChooseAssigneeScreen(chooseAssigneeViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 26: {
                ((Number) changedValue).intValue();
                ChooseRecurrenceViewModel chooseRecurrenceViewModel = (ChooseRecurrenceViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ButtonBar.ChooseRecurrenceScreen(chooseRecurrenceViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 27: {
                ((Number) changedValue).intValue();
                DatePickerBottomSheetViewModel datePickerBottomSheetViewModel = (DatePickerBottomSheetViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                DatePickerComposables.DatePickerBottomSheet(datePickerBottomSheetViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            case 28: {
                ((Number) changedValue).intValue();
                SearchPersonViewModel searchPersonViewModel = (SearchPersonViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                // Branch 28 goes through d_2.A, on the same class whose y method serves branch 1,
                // but with the usual layout of flags from changed and defaults last.
                d_2.A(searchPersonViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
            // Reached by classId 29 and by any value outside 0 to 28, so an unexpected id takes
            // this path and fails at the cast if action or content has another type.
            default: {
                ((Number) changedValue).intValue();
                ChooseUserViewModel chooseUserViewModel = (ChooseUserViewModel) this.action;
                AttachmentItem attachmentItem = (AttachmentItem) this.content;
                int flags = this.changed | 1;
                ComposeUtils.ChooseUserScreen(chooseUserViewModel, attachmentItem, (Composer) composer, ChangedFlags.update(flags), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Accepts any Object for action and content, leaving all type checking to the casts in invoke.
     * Its parameter order puts the two ints and classId before the two objects.
     */
    public ScreenUpdateLambda(int changed, int defaults, int classId, Object action, Object content) {
        this.classId = classId;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
