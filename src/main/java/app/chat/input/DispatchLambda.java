/*
 * Records the arguments of one of five composable calls (MentionMessage, SetupCard,
 * InviteListSection, ReactionPicker or ReactionList) and replays it when invoked with a Composer.
 * Constructors choose the variant and spread their arguments across five untyped slots, a function
 * slot and two ints. invoke casts the slots back by variant. The two ints swap roles. For variants
 * 0, 1 and 4, number is the changed mask and flags is passed through as the trailing argument. For
 * variants 2 and 3, number is an ordinary int argument and flags is the mask.
 */
package app.chat.input;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import base.FunctionType;
import app.collections.ChannelSettings;
import collections.NameMap;
import data.ChatRepository;
import graphics.Painter;
import app.compose.InviteContactsScreenKt;
import layout.ColumnScope;
import app.channel.UIContact;
import app.sheet.ReactionsUi;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import app.ui.util2.AccountSetupWizardKt;
import ui.Modifier;
import ws.loops.common.model.Message;

public final class DispatchLambda implements Function2 {

    // Selects which call this instance performs.
    public final int variant;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * Holds a Function1, Function0 or Function2 depending on the variant. invoke casts it back to
     * the concrete interface.
     */
    public final FunctionType function;

    /**
     * The changed mask for variants 0, 1 and 4. A plain int argument of the call for variants 2
     * and 3.
     */
    public final int number;

    /**
     * A trailing mask passed unprocessed for variants 0, 1 and 4. The changed mask that gets bit 0
     * set for variants 2 and 3.
     */
    public final int flags;

    /**
     * Variant 3 (ReactionPicker): the first map goes to fifth and the second to third. invoke
     * reads fifth before third, so the call receives them in parameter order.
     */
    public DispatchLambda(ChatRepository repository, int i, ChannelSettings settings, Map map, Map map2, NameMap nameMap, Function2 function2, int i2) {
        this.variant = 3;
        this.first = repository;
        this.number = i;
        this.second = settings;
        this.fifth = map;
        this.third = map2;
        this.fourth = nameMap;
        this.function = function2;
        this.flags = i2;
    }
    /**
     * Variant 0 (MentionMessage): the second string lands in third and the message in fourth.
     * invoke rebuilds the order modifier, string, message, map, string.
     */
    public DispatchLambda(Modifier modifier, String str, Message message, Map map, String str2, Function1 function1, int i, int i2) {
        this.variant = 0;
        this.first = modifier;
        this.second = str;
        this.fourth = message;
        this.fifth = map;
        this.third = str2;
        this.function = function1;
        this.number = i;
        this.flags = i2;
    }
    /**
     * Variant 4 (ReactionList): the string goes to second and the list to first, the reverse of
     * their parameter order. The default branch passes second before first.
     */
    public DispatchLambda(String str, List list, ChannelSettings settings, Map map, NameMap nameMap, Function2 function2, int i, int i2) {
        this.variant = 4;
        this.second = str;
        this.first = list;
        this.third = settings;
        this.fifth = map;
        this.fourth = nameMap;
        this.function = function2;
        this.number = i;
        this.flags = i2;
    }
    /**
     * Variant 1 (SetupCard): the slots follow the parameter order, with the second Function0 in
     * the function slot. i is the mask and i2 the trailing value.
     */
    public DispatchLambda(Modifier modifier, String str, String str2, Painter painter, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 1;
        this.first = modifier;
        this.second = str;
        this.third = str2;
        this.fourth = painter;
        this.fifth = function0;
        this.function = function02;
        this.number = i;
        this.flags = i2;
    }
    /**
     * Variant 2 (InviteListSection): the int argument goes to number and the mask i2 goes to
     * flags.
     */
    public DispatchLambda(ColumnScope columnScope, List groups, int i, List list2, UIContact selected, Function1 function1, Function0 function02, int i2) {
        this.variant = 2;
        this.first = columnScope;
        this.second = groups;
        this.number = i;
        this.third = list2;
        this.fourth = selected;
        this.function = function1;
        this.fifth = function02;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                String message = (String) this.second;
                Message message2 = (Message) this.fourth;
                Map map = (Map) this.fifth;
                String str = (String) this.third;
                Function1 function1 = (Function1) this.function;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Here the mask comes from number with bit 0 set. flags is appended unprocessed as
                // the last argument.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.number | 1);
                MessageMentionKt.MentionMessage(modifier, message, message2, map, str, function1, composer2, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                Modifier scrollBehavior = (Modifier) this.first;
                String listState = (String) this.second;
                String sessions = (String) this.third;
                Painter selectedSessionId = (Painter) this.fourth;
                Function0<Unit> onInstantMeetingClick = (Function0) this.fifth;
                Function0<Unit> onAddContact = (Function0) this.function;
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.number | 1);
                AccountSetupWizardKt.SetupCard(scrollBehavior, listState, sessions, selectedSessionId, onInstantMeetingClick, onAddContact, composer3, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
            case 2:
                ColumnScope columnScope = (ColumnScope) this.first;
                List list = (List) this.second;
                int i = this.number;
                List list2 = (List) this.third;
                UIContact selected = (UIContact) this.fourth;
                Function1<? super UIContact, Unit> function12 = (Function1) this.function;
                Function0<Unit> function0 = (Function0) this.fifth;
                Composer composer4 = (Composer) composer;
                ((Number) changed).intValue();
                // In this branch flags is the mask and number stays an ordinary argument, e.g.
                // flags 4 is sent as updateChangedFlags(5).
                int updated = ComposeUtils.updateChangedFlags(this.flags | 1);
                InviteContactsScreenKt.InviteListSection(columnScope, list, i, list2, selected, function12, function0, composer4, updated);
                return Unit.INSTANCE;
            case 3:
                ChatRepository chatRepository = (ChatRepository) this.first;
                int i2 = this.number;
                ChannelSettings state = (ChannelSettings) this.second;
                Map map2 = (Map) this.fifth;
                Map callback = (Map) this.third;
                NameMap nameMap = (NameMap) this.fourth;
                Function2 function2 = (Function2) this.function;
                Composer composer5 = (Composer) composer;
                ((Number) changed).intValue();
                // As in variant 2, flags supplies the mask and number is the int passed second to
                // ReactionPicker.
                int updated2 = ComposeUtils.updateChangedFlags(this.flags | 1);
                ReactionsUi.ReactionPicker(chatRepository, i2, state, map2, callback, nameMap, function2, composer5, updated2);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.second;
                List list3 = (List) this.first;
                ChannelSettings settings = (ChannelSettings) this.third;
                Map map3 = (Map) this.fifth;
                NameMap nameMap2 = (NameMap) this.fourth;
                Function2 function22 = (Function2) this.function;
                Composer composer6 = (Composer) composer;
                ((Number) changed).intValue();
                // The mask is handled as in variants 0 and 1: number with bit 0 set, then flags
                // appended unprocessed.
                ReactionsUi.ReactionList(str2, list3, settings, map3, nameMap2, function22, composer6, ComposeUtils.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
