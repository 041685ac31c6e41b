/*
 * Stores four untyped argument slots, a flags value and a case index. On invoke it casts the slots
 * to the types of one of twelve rendering calls and forwards them with the composer. The
 * constructors differ in parameter order and in which slot each argument lands in. Three of them
 * fix the case index (3, 9 and 11) and three take it from the caller. Every branch passes the four
 * arguments, the composer and H0.t_2.s(flags | 1), and returns Unit.
 */
package app.ui5;

import android.graphics.Bitmap;

import java.time.DayOfWeek;
import java.util.List;
import java.util.Set;

import app.ui.dialogs.AlertDialogComposable;
import app.ui.animation.AppUtils;
import app.category.ui.CategorySection;
import app.compose.InviteContactsScreenKt;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.sync.MessageEvent;
import app.model2.Notification2;
import app.model2.WorkingHoursTime;
import app.channel.UIContact;
import app.workhours.WorkHoursKt;
import app.ui.helpers.ComposeHelpers;
import app.attachment.InAppMessageHost;
import app.admin.bindings.UpgradeAccountScreen;
import app.messages.MessageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.common.model.Channel;

public final class ComposableCallWrapper implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 10 each have their own target, and every other
     * value, including 11 and negatives, reaches the default ItemListContent branch.
     */
    public final int caseIndex;
    /**
     * The four slots are typed Object so one class can carry every branch, and their meaning
     * depends on caseIndex. A slot holding the wrong type only shows up as a ClassCastException
     * inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Builds case 3. The second parameter goes to third (the url string) and the third goes to
     * second, matching the casts in the UpgradeHeader branch. For example, (back, "u", next, skip,
     * 0) later calls UpgradeHeader(back, "u", next, skip, composer, H0.t_2.s(1)).
     */
    public ComposableCallWrapper(Function0 first, String third, Function0 second, Function0 fourth, int flags) {
        this.caseIndex = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Builds case 11, which invoke handles in its default branch as
     * MessageUtils.ItemListContent(first, second, third, fourth, ...).
     */
    public ComposableCallWrapper(ItemList first, LooperNameMap second, Function1 third, Function1 fourth, int flags) {
        this.caseIndex = 11;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Matches the slot layout read by cases 0 and 10. Case 0 reads first and second as Function0,
     * while case 10 reads first as a Notification2 and second as a LooperNameMap.
     */
    public ComposableCallWrapper(Object first, Function1 third, Function1 fourth, Object second, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Builds case 9 for WorkingHoursTimePicker: second is the time-period string, fourth the
     * WorkingHoursTime, third a Function1 and first the dismiss callback.
     */
    public ComposableCallWrapper(String second, WorkingHoursTime fourth, Function1 third, Function0 first, int flags) {
        this.caseIndex = 9;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Matches the layout read by cases 5, 7 and 8, where first is a Function0 and the other three
     * slots vary by case.
     */
    public ComposableCallWrapper(Object second, Object third, Object fourth, Function0 first, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Matches the layout read by cases 1, 2, 4 and 6: third and fourth carry the data, and first
     * and second carry the two Function0 callbacks.
     */
    public ComposableCallWrapper(Object third, Object fourth, Function0 first, Function0 second, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        int flags = this.flags;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (caseIndex) {
            case 0:
                Function0 isPlayingHandler = (Function0) first;
                Function1 onShowDialog = (Function1) third;
                Function1 onShowSubBilling = (Function1) fourth;
                Function0 onShowSignOutDialog = (Function0) second;
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                ComposableScreen.Screen(isPlayingHandler, onShowDialog, onShowSubBilling, onShowSignOutDialog, composer, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 1:
                Channel channel = (Channel) third;
                LooperNameMap looperNameMap = (LooperNameMap) fourth;
                Function0 onConfirm = (Function0) first;
                Function0 onCancel = (Function0) second;
                H0.o_2 composer2 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                AlertDialogComposable.AlertDialog(channel, looperNameMap, onConfirm, onCancel, composer2, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 2:
                LooperNameMap nameMap = (LooperNameMap) third;
                MessageEvent event = (MessageEvent) fourth;
                Function0 onAcknowledge = (Function0) first;
                Function0 onError = (Function0) second;
                H0.o_2 composer3 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                InAppMessageHost.ShowInAppMessage(nameMap, event, onAcknowledge, onError, composer3, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 3:
                Function0 onBack = (Function0) first;
                String url = (String) third;
                Function0 onContinue = (Function0) second;
                Function0 onSkip = (Function0) fourth;
                H0.o_2 composer4 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                UpgradeAccountScreen.UpgradeHeader(onBack, url, onContinue, onSkip, composer4, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 4:
                WorkingHoursTime workingHours = (WorkingHoursTime) third;
                DayOfWeek currentDay = (DayOfWeek) fourth;
                Function0 onPause = (Function0) first;
                Function0 onEditClick = (Function0) second;
                H0.o_2 composer5 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                app.ui6.ComposeUtils.workingHoursSection(workingHours, currentDay, onPause, onEditClick, composer5, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 5:
                List attachments = (List) second;
                Set selectedAttachments = (Set) third;
                String emptyMessage = (String) fourth;
                Function0 onAttachmentSelected = (Function0) first;
                H0.o_2 composer6 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                app.ui6.ComposeUtils.AttachmentList(attachments, selectedAttachments, emptyMessage, onAttachmentSelected, composer6, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 6:
                T0.r_2 modifier = (T0.r_2) third;
                UIContact contact = (UIContact) fourth;
                Function0 onDismiss = (Function0) first;
                Function0 onSendInvite = (Function0) second;
                H0.o_2 composer7 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                InviteContactsScreenKt.ContactSuggestionItem(modifier, contact, onDismiss, onSendInvite, composer7, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 7:
                n0.A_2 boxScope = (n0.A_2) second;
                String scope = (String) third;
                // A cast lets null through, so a null in fourth reaches WelcomeAnimation as a null
                // Bitmap.
                Bitmap bitmap = (Bitmap) fourth;
                Function0 level = (Function0) first;
                H0.o_2 composer8 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                AppUtils.WelcomeAnimation(boxScope, scope, bitmap, level, composer8, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 8:
                T0.r_2 modifier2 = (T0.r_2) second;
                String dayName = (String) third;
                String start = (String) fourth;
                Function0 onRowClick = (Function0) first;
                H0.o_2 composer9 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                WorkHoursKt.showClickableRow(modifier2, dayName, start, onRowClick, composer9, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 9:
                String timePeriod = (String) second;
                WorkingHoursTime currentTime = (WorkingHoursTime) fourth;
                Function1 workingHours2 = (Function1) third;
                Function0 onDismissRequest = (Function0) first;
                H0.o_2 composer10 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                ComposeHelpers.WorkingHoursTimePicker(timePeriod, currentTime, workingHours2, onDismissRequest, composer10, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            case 10:
                // Although case 0 is built with the same constructor, case 10 needs first to be a
                // Notification2 and second a LooperNameMap.
                Notification2 notification = (Notification2) first;
                Function1 isSelected = (Function1) third;
                Function1 onCheckedChange = (Function1) fourth;
                LooperNameMap onIconClick = (LooperNameMap) second;
                H0.o_2 composer11 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                CategorySection.CategoryItem(notification, isSelected, onCheckedChange, onIconClick, composer11, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
            // Reached for caseIndex 11 from the ItemList constructor and for any index above 10 or
            // below 0. The slots must then hold an ItemList, a LooperNameMap and two Function1
            // values.
            default:
                ItemList loaded = (ItemList) first;
                LooperNameMap itemList = (LooperNameMap) second;
                Function1 loadedContentModifier = (Function1) third;
                Function1 errorContent = (Function1) fourth;
                H0.o_2 composer12 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                MessageUtils.ItemListContent(loaded, itemList, loadedContentModifier, errorContent, composer12, H0.t_2.s(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
