/*
 * One function class with two drawing modes, chosen by which constructor is used. The six-argument
 * constructor sets kind 0 and draws a message row followed by its time row; the seven-argument one
 * sets kind 1 and draws a file list. The generic fields hold different types per mode, and content
 * casts them back according to kind, so each field must hold what its constructor stores. invoke
 * forwards to content the same way in both branches.
 */
package app.chat.message;

import H0.o_2;
import H0.s_2;

import T0.r_2;

import app.chat.ui2.MessageUiKt;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.model2.MessageStatus2;
import app.model2.PublicUserProfile;
import app.model2.TaskActivity;
import app.theme.ThemeTokens3;
import app.ui.files.FilesScreenKt;

import n0.A_2;
import n0.B_2;
import n0.h0_2;

import app.ui.lazy2.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    // 0: message row with time, 1: file list
    public final int kind;

    public final Object subject;

    public final Object detail;

    public final boolean selected;

    /**
     * Typed Pd.a_2 because it holds a LooperNameMap in kind 0 and an ItemList in kind 1, so both
     * must be assignable to it.
     */
    public final Pd.a_2 items;

    public final Object container;

    public final Object label;

    public final Object trailing;

    /**
     * File list mode: stores the list state, content padding, items, file id set and two
     * callbacks, the callbacks going into label and trailing.
     */
    public ScreenContent(G_2 listState, h0_2 contentPadding, ItemList itemList, FileIdSet fileIdSet, boolean z, Function1 function1, Function1 function12) {
        this.kind = 1;
        this.subject = listState;
        this.detail = contentPadding;
        this.items = itemList;
        this.container = fileIdSet;
        this.selected = z;
        this.label = function1;
        this.trailing = function12;
    }

    public final void content(o_2 composer, int i) {
        switch (this.kind) {
            case 0:
                // The row and time row are drawn unless the flag's low two bits are 2 and I() is
                // true.
                if ((i & 3) != 2 || !((s_2) composer).I()) {
                    T0.o_2 modifierCompanion = T0.o_2.b;
                    float f = ThemeTokens3.dp8;
                    r_2 z = androidx.compose.foundation.layout.a_2.z(modifierCompanion, 0.0f, 0.0f, f, f, 3);
                    TaskActivity taskActivity = (TaskActivity) this.subject;
                    String str = taskActivity.description;
                    PublicUserProfile userProfile = (PublicUserProfile) this.detail;
                    MessageComposablesKt.messageRow(z, str, this.selected, userProfile, taskActivity.completed, taskActivity.dueAt, taskActivity.sortOrder, (LooperNameMap) this.items, composer, 6, 0);
                    // container is always B_2.a in this mode; it is cast to A_2 so its e method
                    // can derive the time row's modifier with alignment T0.b_2.Z.
                    MessageUiKt.MessageTimeRow(((A_2) this.container).e(modifierCompanion, T0.b_2.Z), (String) this.label, 0L, (MessageStatus2) this.trailing, composer, 0, 4);
                    return;
                }
                ((s_2) composer).Y();
                return;
            default:
                if ((i & 3) != 2 || !((s_2) composer).I()) {
                    G_2 listState = (G_2) this.subject;
                    h0_2 contentPadding = (h0_2) this.detail;
                    ItemList itemList = (ItemList) this.items;
                    FileIdSet fileIdSet = (FileIdSet) this.container;
                    Function1 function1 = (Function1) this.label;
                    Function1 function12 = (Function1) this.trailing;
                    FilesScreenKt.FileList(null, listState, null, contentPadding, itemList, fileIdSet, this.selected, function1, function12, composer, 3072, 5);
                    return;
                }
                ((s_2) composer).Y();
                return;
        }
    }

    public ScreenContent(TaskActivity taskActivity, boolean z, PublicUserProfile publicUserProfile, LooperNameMap looperNameMap, String str, MessageStatus2 messageStatus2) {
        this.kind = 0;
        this.subject = taskActivity;
        this.selected = z;
        this.detail = publicUserProfile;
        this.items = looperNameMap;
        // The only field not taken from a parameter; content needs it as an A_2.
        this.container = B_2.a;
        this.label = str;
        this.trailing = messageStatus2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                content((o_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                content((o_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
