/*
 * Replays one ContactListKt.ContactsList call with arguments captured at construction, using the
 * composer passed to invoke and ignoring the integer beside it. It carries an r_2 first, six style
 * objects, the isEnabled and isReadOnly booleans, a click callback, a content lambda, an elevation
 * and three flag words.
 */
package app.contacts;

import H0.o_2;
import H0.t_2;

import T0.r_2;

import app.ui.lazy2.AppDefaults;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldComposable implements Function2 {
    public final r_2 state;
    public final AppDefaults modifier;
    public final BorderStyle colors;
    public final ItemList shapes;
    public final ChannelSettings typography;
    public final FileIdSet textStyle;
    public final LooperNameMap contentColor;
    public final boolean isEnabled;
    public final boolean isReadOnly;
    public final Function1 onClick;
    public final Function2 content;
    public final float elevation;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * The second parameter is named state2 but is stored as modifier; every argument keeps its
     * position when handed on to ContactsList.
     */
    public FieldComposable(r_2 state, AppDefaults state2, BorderStyle colors, ItemList shapes, ChannelSettings typography, FileIdSet textStyle, LooperNameMap contentColor, boolean z, boolean z2, Function1 function1, Function2 function2, float f, int i, int i2, int i3) {
        this.state = state;
        this.modifier = state2;
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.textStyle = textStyle;
        this.contentColor = contentColor;
        this.isEnabled = z;
        this.isReadOnly = z2;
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
        // The first flag word gets its lowest bit set before t_2.s, so 0 becomes 1. The second
        // goes to t_2.s as stored, and the third is forwarded untouched.
        int updatedFlags = t_2.s(this.changedFlags | 1);
        int updatedFlags2 = t_2.s(this.changedFlags2);
        ContactListKt.ContactsList(this.state, this.modifier, this.colors, this.shapes, this.typography, this.textStyle, this.contentColor, this.isEnabled, this.isReadOnly, this.onClick, this.content, this.elevation, composer, updatedFlags, updatedFlags2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
