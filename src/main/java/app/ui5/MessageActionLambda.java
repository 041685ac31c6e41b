/*
 * Bundles one of fourteen Composer-taking calls into a single two-argument function. kind selects
 * the target, and three untyped slots, first, second and third, carry its arguments; invoke casts
 * them back to the types that target needs. Each branch then forwards the Composer and
 * changedFlags, with bit 1 ORed in, through H0.t_2.s and returns Unit. There are three
 * constructors: a general one that takes kind, and two that fix kind at 13 and 2 with typed
 * parameters matching those branches.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.admin.ui.ContactCard;
import app.attachment.MessageNotificationProps;
import app.attachment.MessageRenderer;
import app.fennoto.ChatImportScreenKt;
import app.compose2.ReviewDialogs;
import app.contacts.ContactSections;
import app.filter.FilterSheet;
import app.messages.MessageUtils;
import app.onboarding2.JoinCompanyScreenKt;
import app.sheet.ReactionsUi;
import app.calrator.SocialProofContactsData;
import app.ui.ChannelUiHelpers;
import app.ui.categories.HomeScreenKt;
import app.ui6.ComposeUtils;
import Vi.UploadState;
import contacts.share.SharableContactFields;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Message;

public final class MessageActionLambda implements Function2 {
    /**
     * kind is fixed at construction. Values 0 to 12 pick their own case, and every other value,
     * including 13, falls through to the ReactionsUi.ReactionTabs default.
     */
    public final int kind;
    public final int changedFlags;
    /**
     * The slots are stored untyped. Pairing a kind with slot values of other types compiles, but
     * fails with ClassCastException when invoke casts them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Typed entry for kind 13: the m7.u_2, Map and Function1 land in first, second and third,
     * which are exactly the types the default branch casts them to.
     */
    public MessageActionLambda(int changedFlags, m7.u_2 first, Map second, Function1 third) {
        this.kind = 13;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Slot order is not the same across cases. Most read second as the leading argument and
        // first as the next, but the default branch passes first before second, and case 11 passes
        // second without any cast.
        switch (kind) {
            // Case 0 reads second as ef.b_2, first as m7.u_2 and third as a Function1 for
            // ChatTabsKt.ChatTabsPager.
            case 0: {
                ef.b_2 channelItems = (ef.b_2) second;
                m7.u_2 chatRepository = (m7.u_2) first;
                Function1 callback = (Function1) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ChatTabsKt.ChatTabsPager(channelItems, chatRepository, callback, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Case 1 passes the F0.J1_2 in second, the Function0 in first and the Function1 in
            // third to com.bumptech.glide.f_2.k.
            case 1: {
                F0.J1_2 datePickerState = (F0.J1_2) second;
                Function0 action = (Function0) first;
                Function1 callback = (Function1) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                com.bumptech.glide.f_2.k(datePickerState, action, callback, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Case 2 forwards second, third and first as Function0, Function1 and Function0; the
            // kind 2 constructor stores its parameters in those slots.
            case 2: {
                Function0 firstAction = (Function0) second;
                Function1 callback = (Function1) third;
                Function0 secondAction = (Function0) first;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ReviewDialogs.ReviewFlow(firstAction, callback, secondAction, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Case 3 passes second as an n0.r0_2, first as MessageNotificationProps and third as a
            // Message to MessageRenderer.renderMessageBody.
            case 3: {
                n0.r0_2 rowScope = (n0.r0_2) second;
                MessageNotificationProps messageNotificationProps = (MessageNotificationProps) first;
                Message message = (Message) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                MessageRenderer.renderMessageBody(rowScope, messageNotificationProps, message, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Case 4 needs an UploadState in second and Function0 callbacks in both first and
            // third.
            case 4: {
                UploadState uploadState = (UploadState) second;
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ChatImportScreenKt.UploadActions(uploadState, firstAction, secondAction, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                String title = (String) second;
                String subtitle = (String) first;
                Function0 action = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ContactCard.renderContactDetail(title, subtitle, action, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                ef.f_2 items = (ef.f_2) second;
                ef.f_2 selectedItems = (ef.f_2) first;
                Function1 callback = (Function1) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ChannelUiHelpers.FileExtensionChips(items, selectedItems, callback, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                d1.f_2 painter = (d1.f_2) second;
                String label = (String) first;
                Function0 action = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                HomeScreenKt.StatusChip(painter, label, action, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                n0.A_2 boxScope = (n0.A_2) second;
                SocialProofContactsData socialProofContactsData = (SocialProofContactsData) first;
                Function0 action = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ComposeUtils.SocialProofCard(boxScope, socialProofContactsData, action, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Cases 8 and 9 both expect an n0.A_2 in second but differ in first: case 8 wants
            // SocialProofContactsData and case 9 a Function0.
            case 9: {
                n0.A_2 boxScope = (n0.A_2) second;
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                JoinCompanyScreenKt.ActionButtons(boxScope, firstAction, secondAction, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) first;
                Function0 thirdAction = (Function0) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                MessageUtils.messageActions(firstAction, secondAction, thirdAction, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // second goes to ContactSections.contactDetails as a plain Object, so this case puts
            // no type demand on it.
            case 11: {
                SharableContactFields sharableContactFields = (SharableContactFields) first;
                Function2 content = (Function2) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ContactSections.contactDetails(second, sharableContactFields, content, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                FilterSheet filterSheet = (FilterSheet) second;
                ef.j_2 fileIds = (ef.j_2) first;
                Function1 callback = (Function1) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ComposeUtils.FileActionMenu(filterSheet, fileIds, callback, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 12 lands here. For example, a negative kind also renders
            // ReactionTabs, casting first to m7.u_2, second to Map and third to Function1.
            default: {
                m7.u_2 chatRepository = (m7.u_2) first;
                Map map = (Map) second;
                Function1 callback = (Function1) third;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ReactionsUi.ReactionTabs(chatRepository, map, callback, currentComposer, H0.t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * General constructor. Its parameter order is second, first, third, then changedFlags and
     * kind, which differs both from the field order and from the kind 13 constructor, which takes
     * changedFlags first.
     */
    public MessageActionLambda(Object second, Object first, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes kind at 2 and takes second, third and first in the order case 2 forwards them to
     * ReviewDialogs.ReviewFlow.
     */
    public MessageActionLambda(Function0 second, Function1 third, Function0 first, int changedFlags) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changedFlags = changedFlags;
    }
}
