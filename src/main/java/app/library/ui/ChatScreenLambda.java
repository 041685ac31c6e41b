/*
 * Serves two different screens from one Function2 class, selected by the constructor that built
 * it. The ItemList constructor sets classId 0, and invoke then calls
 * LibraryComposablesKt.libraryContent. The Message/Channel constructor sets classId 1, and invoke
 * calls ChannelUiHelpers.MessageInfoContent. Captured values live in shared Object fields and are
 * cast back to the types the chosen constructor stored. In both paths the changed mask gets its
 * lowest bit set before it passes through ComposeUtils.updateChangedFlags.
 */
package app.library.ui;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.coroutines4.AccountData;
import app.sync.ArgumentProviderLambda;
import app.ui.ChannelUiHelpers;

import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenLambda implements Function2 {
    public final int classId;
    /**
     * These fields are typed Object because each slot holds a different type per classId; for
     * example, $messages is a List for classId 1 but an ArgumentProviderLambda for classId 0.
     */
    public final Object $callbacks;
    public final Object $channel;
    public final int $changed;
    public final Object $filter;
    public final Object $imagePreview;
    public final Object $members;
    public final Object $messages;
    /**
     * $onBack is the only slot typed Function0 in both shapes, so invoke passes it without a cast.
     */
    public final Function0 $onBack;
    public final Object $onClick;
    public final Object $signature;
    public final Object $sorter;

    /**
     * Sets classId 1. The eight data arguments fill $imagePreview, $signature, $channel,
     * $callbacks, $messages, $members, $sorter and $filter in that order, then the Function1 goes
     * to $onClick and the Function0 to $onBack.
     */
    public ChatScreenLambda(Message message, Channel channel, LooperNameMap looperNameMap, AccountData accountData, List list, List list2, ChannelSettings channelSettings, BorderStyle borderStyle, Function1 function1, Function0 function0, int i) {
        this.classId = 1;
        this.$imagePreview = message;
        this.$signature = channel;
        this.$channel = looperNameMap;
        this.$callbacks = accountData;
        this.$messages = list;
        this.$members = list2;
        this.$sorter = channelSettings;
        this.$filter = borderStyle;
        this.$onClick = function1;
        this.$onBack = function0;
        this.$changed = i;
    }

    /**
     * Sets classId 0. The first Function0 goes to $onBack while the other four fill $members,
     * $sorter, $filter and $onClick, which is why invoke passes $onBack ahead of them.
     */
    public ChatScreenLambda(ItemList itemList, ItemList itemList2, ItemList itemList3, ItemList itemList4, ArgumentProviderLambda argumentProviderLambda, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.classId = 0;
        this.$imagePreview = itemList;
        this.$signature = itemList2;
        this.$channel = itemList3;
        this.$callbacks = itemList4;
        this.$messages = argumentProviderLambda;
        this.$onBack = function0;
        this.$members = function02;
        this.$sorter = function03;
        this.$filter = function04;
        this.$onClick = function05;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int i2 = this.$changed;
        Object obj3 = this.$onClick;
        Object obj4 = this.$filter;
        Object obj5 = this.$sorter;
        Object obj6 = this.$members;
        Object obj7 = this.$messages;
        Object obj8 = this.$callbacks;
        Object obj9 = this.$channel;
        Object obj10 = this.$imagePreview;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each branch casts the fields back to the types its constructor stored; because classId
        // is fixed by the same constructor, the casts line up with the stored values.
        switch (i) {
            case 0:
                LibraryComposablesKt.libraryContent((ItemList) obj10, (ItemList) this.$signature, (ItemList) obj9, (ItemList) obj8, (ArgumentProviderLambda) obj7, this.$onBack, (Function0) obj6, (Function0) obj5, (Function0) obj4, (Function0) obj3, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            // Any classId other than 0, which here means 1 from the Message/Channel constructor,
            // renders MessageInfoContent with the Function1 callback followed by $onBack.
            default:
                List list = (List) obj7;
                List list2 = (List) obj6;
                ChannelSettings channelSettings = (ChannelSettings) obj5;
                BorderStyle borderStyle = (BorderStyle) obj4;
                Function1 function1 = (Function1) obj3;
                ChannelUiHelpers.MessageInfoContent((Message) obj10, (Channel) this.$signature, (LooperNameMap) obj9, (AccountData) obj8, list, list2, channelSettings, borderStyle, function1, this.$onBack, composer, ComposeUtils.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
