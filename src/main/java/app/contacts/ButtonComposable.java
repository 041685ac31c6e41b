/*
 * Stores every argument of one ContactListKt.ContactsContent call and replays that call when
 * invoked with a composer, discarding the incoming integer. Three flag words travel with it. The
 * first gets its lowest bit set and passes through t_2.s. The second passes through t_2.s with its
 * bits unchanged, and the third is forwarded as stored.
 */
package app.contacts;

import H0.o_2;
import H0.t_2;

import app.ui.lazy2.AppDefaults;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final AppDefaults modifier;
    public final BorderStyle borderStyle;
    public final ItemList shapeStyle;
    public final ChannelSettings colorScheme;
    public final FileIdSet typography;
    public final LooperNameMap contentColor;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isHovered;
    public final Function1 onClick;
    public final Function2 content;
    public final float elevation;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Arguments are stored in the order ContactsContent takes them, although the first parameter
     * is named appDefaults and stored as modifier. No argument is checked for null here.
     */
    public ButtonComposable(AppDefaults appDefaults, BorderStyle borderStyle, ItemList shapeStyle, ChannelSettings colorScheme, FileIdSet typography, LooperNameMap contentColor, boolean z, boolean z2, boolean z3, Function1 function1, Function2 function2, float f, int i, int i2, int i3) {
        this.modifier = appDefaults;
        this.borderStyle = borderStyle;
        this.shapeStyle = shapeStyle;
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.contentColor = contentColor;
        this.isEnabled = z;
        this.isSelected = z2;
        this.isHovered = z3;
        this.onClick = function1;
        this.content = function2;
        this.elevation = f;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // For example, changedFlags 6 becomes 7 before t_2.s, while changedFlags2 of 6 reaches
        // t_2.s as 6 and changedFlags3 is passed exactly as given.
        int updatedFlags = t_2.s(this.changedFlags | 1);
        int updatedFlags2 = t_2.s(this.changedFlags2);
        ContactListKt.ContactsContent(this.modifier, this.borderStyle, this.shapeStyle, this.colorScheme, this.typography, this.contentColor, this.isEnabled, this.isSelected, this.isHovered, this.onClick, this.content, this.elevation, composer, updatedFlags, updatedFlags2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
