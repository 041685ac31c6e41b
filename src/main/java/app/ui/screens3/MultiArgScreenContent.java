/*
 * Packs the arguments of one of fourteen composables into a single two-argument function object,
 * so that it can be called later with the composer passed to invoke. Each constructor stores its
 * arguments in five untyped slots named first to fifth, plus the caller's changed flags and a
 * classId. Which slot an argument lands in depends on the constructor, not on its position in the
 * call. invoke switches on classId, casts the slots back to the chosen composable's parameter
 * types, passes them in that composable's order with the composer and adjusted flags, and returns
 * Unit. A slot holding an object of the wrong type for the selected case fails only when invoke
 * runs, with a ClassCastException.
 */
package app.ui.screens3;

import app.coroutines.InviteState;

import app.channel.UIContact;
import app.channel.ChannelEvent;
import app.channel.ErrorMessage;
import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.category.ui.CategorySection;
import app.content.CountryPickerScreenKt;
import app.contacts.ContactsComposablesKt;
import app.sheet.InviteBottomSheetScreen;
import app.sheet.ReactionsUi;
import app.ui.loopInfo.LoopInfoEmojiScreen;
import app.model2.Avatar;
import app.model2.CategoryItem;
import app.model2.OrganizationInfo;
import app.model2.PublicUserProfile;
import todocategory.CategoryTaskGroup;
import callbacks.ActionCallback;
import auditlogs.AuditLogUtils;
import buttons.ButtonBar;
import messages.MessageUtils;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import ws.loops.common.model.Channel;

public final class MultiArgScreenContent implements Function2 {
    /**
     * The slots are untyped so that one class can serve every case; their meaning is fixed only by
     * classId, and each case reads them in its own order.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    /**
     * Never passed on raw: invoke ORs in 1 and runs the result through
     * ComposeUtils.updateChangedFlags, so a stored 4 becomes 5 before that call, while a stored 5,
     * which already has the low bit, stays 5.
     */
    public final int changed;
    // selects which composable invoke calls
    public final int classId;

    /**
     * Fixes classId at 2, whose case reads fourth as the UIContact, first to third as the three
     * Function0 callbacks and fifth as the Function1, so ContactOptions receives the arguments in
     * the order given here.
     */
    public MultiArgScreenContent(UIContact contact, Function0 first, Function0 second, Function0 third, Function1 fifth, int changed) {
        this.classId = 2;
        this.fourth = contact;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fixes classId at 10; the channel goes to second and the action to first because case 10
     * passes second, third, fourth, fifth, first to ChannelItem, which restores the order of these
     * parameters.
     */
    public MultiArgScreenContent(Channel channel, PublicUserProfile profile, ChannelSettings settings, LooperNameMap looperNames, Function0 action, int changed) {
        this.classId = 10;
        this.second = channel;
        this.third = profile;
        this.fourth = settings;
        this.fifth = looperNames;
        this.first = action;
        this.changed = changed;
    }

    /**
     * Fixes classId at 5. Worked through: avatar, text, callback, a, b are stored as third,
     * fourth, fifth, first, second, and case 5 reads third, fourth, fifth, first, second, handing
     * EmojiPickerContent avatar, text, callback, a, b again.
     */
    public MultiArgScreenContent(Avatar avatar, String text, Function1 callback, Function0 firstAction, Function0 secondAction, int changed) {
        this.classId = 5;
        this.third = avatar;
        this.fourth = text;
        this.fifth = callback;
        this.first = firstAction;
        this.second = secondAction;
        this.changed = changed;
    }

    /**
     * The caller supplies classId, so the chosen case must read second, third and fourth with the
     * types the passed objects actually have. first is a Function0 here and fifth an
     * ActionCallback, which the case then casts to the interface it expects.
     */
    public MultiArgScreenContent(Object second, Object third, Object fourth, Function0 first, ActionCallback fifth, int changed, int classId) {
        this.classId = classId;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * This shape fits cases 6 and 12, which read fourth and fifth as data and first, second and
     * third as three Function0 callbacks; any other classId reads these slots with different
     * casts.
     */
    public MultiArgScreenContent(Object fourth, Serializable fifth, Function0 first, Function0 second, Function0 third, int changed, int classId) {
        this.classId = classId;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fills the slots in plain argument order, so it suits cases that read first to fifth
     * positionally, such as 0, 4, 9, 11 and the default branch. It also works for any other case
     * when the caller arranges the objects to match.
     */
    public MultiArgScreenContent(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * This shape fits cases 1 and 3, which read the List from third, first and second as Function0
     * and fifth as Function1. They differ on fourth, which case 1 casts to a String and case 3 to
     * a UIContact.
     */
    public MultiArgScreenContent(List list, Serializable fourth, Function0 first, Function0 second, Function1 fifth, int changed, int classId) {
        this.classId = classId;
        this.third = list;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        // the second argument is only checked, its value is not used
        ((Integer) changedValue).intValue();
        // Each branch appends the composer from the first argument and the adjusted flags after
        // the five slot values, then returns Unit.INSTANCE.
        switch (this.classId) {
            case 0:
                Function0 firstAction = (Function0) this.first;
                Function0 secondAction = (Function0) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Function0 fifthAction = (Function0) this.fifth;
                CameraScreenKt.CaptureButton(firstAction, secondAction, thirdAction, fourthAction, fifthAction, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                AuditLogUtils.AuditLogsSheet((List) this.third, (String) this.fourth, (Function0) this.first, (Function0) this.second, (Function1) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                MessageUtils.ContactOptions((UIContact) this.fourth, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                MessageUtils.ContactListOptions((List) this.third, (UIContact) this.fourth, (Function0) this.first, (Function0) this.second, (Function1) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                MessageUtils.ChannelEventItem((ChannelEvent) this.first, (Function1) this.second, (CategoryItem) this.third, (Function3) this.fourth, (Function2) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                LoopInfoEmojiScreen.EmojiPickerContent((Avatar) this.third, (String) this.fourth, (Function1) this.fifth, (Function0) this.first, (Function0) this.second, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                MessageUtils.ErrorContent((String) this.fourth, (ErrorMessage) this.fifth, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                CountryPickerScreenKt.CountryPickerContent((Map) this.second, (String) this.third, (Function1) this.fourth, (Function0) this.first, (Function1) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                // fourth is cast to the boxed Integer, so a null stored there passes this cast and
                // reaches ItemPicker as null.
                ButtonBar.ItemPicker((Modifier2) this.second, (List) this.third, (Integer) this.fourth, (Function0) this.first, (Function4) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                // first is passed on without a cast, so any object stored there is accepted by
                // this call.
                ContactsComposablesKt.ContactsContent(this.first, (Map) this.second, (ChannelSettings) this.third, (LooperNameMap) this.fourth, (Function2) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                app.ui.util.AppUtils.ChannelItem((Channel) this.second, (PublicUserProfile) this.third, (ChannelSettings) this.fourth, (LooperNameMap) this.fifth, (Function0) this.first, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                CategorySection.CategoryList((CategoryTaskGroup) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (LooperNameMap) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                InviteBottomSheetScreen.InviteBottomSheet((InviteState) this.fourth, (OrganizationInfo) this.fifth, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for classId 13 and for every value no earlier case lists, including
            // negatives, so an unexpected classId renders the reactions content instead of failing
            // at the switch.
            default:
                ReactionsUi.ReactionsContent((Map) this.first, (Map) this.second, (ChannelSettings) this.third, (LooperNameMap) this.fourth, (Function2) this.fifth, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
