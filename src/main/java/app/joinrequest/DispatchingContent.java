/*
 * Stores the arguments of one of two composable calls and repeats that call when invoked with a
 * composer and an Integer. The list-and-string constructor sets kind 0 and later calls
 * AppUtils.AuditLogsSheet. The modifier-and-files constructor sets kind 1 and later calls
 * FilesScreenKt.FileList. Both kinds share the untyped slots first to sixth, so each slot holds a
 * different type depending on kind, and invoke casts it back by kind.
 */
package app.joinrequest;

import app.collections.FileIdSet;
import app.collections.ItemList;
import app.ui.files.FilesScreenKt;
import app.ui.lazy2.AppDefaults;
import app.ui.util.AppUtils;
import Cd.e_2;
import H0.o_2;
import H0.t_2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import n0.h0_2;
import n0.k_2;
import T0.r_2;

public final class DispatchingContent implements Function2 {
    /* Selects which composable this restart lambda calls again. */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean enabled;
    public final Function1 callback;
    public final e_2 modifier;
    public final int flags;
    public final int count;

    /**
     * The slots hold, in order, the modifier, defaults, attachment type, button colours, item list
     * and file id set, and the two callbacks land in callback and modifier.
     */
    public DispatchingContent(r_2 modifier2, AppDefaults appDefaults, k_2 attachmentType, h0_2 buttonColors, ItemList itemList, FileIdSet fileIdSet, boolean z, Function1 function1, Function1 function12, int i, int i2) {
        this.kind = 1;
        this.first = modifier2;
        this.second = appDefaults;
        this.third = attachmentType;
        this.fourth = buttonColors;
        this.fifth = itemList;
        this.sixth = fileIdSet;
        this.enabled = z;
        this.callback = function1;
        this.modifier = function12;
        this.flags = i;
        this.count = i2;
    }

    /**
     * Unlike the other constructor, enabled is set before the function slots. The fifth Function0
     * goes into modifier and the Function1 into callback, and invoke reads them back from those
     * same fields.
     */
    public DispatchingContent(List list, String str, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.first = list;
        this.second = str;
        this.enabled = z;
        this.third = function0;
        this.fourth = function02;
        this.fifth = function03;
        this.sixth = function04;
        this.modifier = function05;
        this.callback = function1;
        this.flags = i;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function1 function1 = this.callback;
        Object obj4 = this.sixth;
        Object obj5 = this.fifth;
        Object obj6 = this.fourth;
        Object obj7 = this.third;
        Object obj8 = this.second;
        Object obj9 = this.first;
        e_2 actionCallback = this.modifier;
        boolean z = this.enabled;
        int i2 = this.count;
        int i3 = this.flags;
        // Each branch casts the slots back in the exact order its constructor filled them, so
        // reordering a constructor assignment without matching the casts here throws
        // ClassCastException. For kind 0, first must be a List and second a String.
        switch (i) {
            case 0:
                List list = (List) obj9;
                String str = (String) obj8;
                Function0 function0 = (Function0) obj7;
                Function0 function02 = (Function0) obj6;
                Function0 function03 = (Function0) obj5;
                Function0 function04 = (Function0) obj4;
                Function0 function05 = (Function0) actionCallback;
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                AppUtils.AuditLogsSheet(list, str, z, function0, function02, function03, function04, function05, function1, composer, t_2.s(i3 | 1), i2);
                break;
            default:
                r_2 modifier2 = (r_2) obj9;
                AppDefaults appDefaults = (AppDefaults) obj8;
                k_2 attachmentType = (k_2) obj7;
                h0_2 buttonColors = (h0_2) obj6;
                ItemList itemList = (ItemList) obj5;
                FileIdSet fileIdSet = (FileIdSet) obj4;
                Function1 function12 = (Function1) actionCallback;
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).getClass();
                FilesScreenKt.FileList(modifier2, appDefaults, attachmentType, buttonColors, itemList, fileIdSet, z, function1, function12, composer2, t_2.s(i3 | 1), i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
