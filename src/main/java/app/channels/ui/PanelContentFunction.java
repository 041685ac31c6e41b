/*
 * Packages every argument of AppUtils.ChannelsList so that the same call can run again later as a
 * two-argument function taking a Composer and an Integer. The constructor stores all values, and
 * invoke passes them back unchanged except for the three change masks, which go through
 * ComposeUtils.changedFlags first.
 */
package app.channels.ui;

import app.utils.AppUtils;

import app.collections.ChannelItems;
import app.collections.ChannelSettings;
import app.collections.LooperNameMap;

import app.functional.Modifier2;

import app.model2.ParticipantState;

import app.ui.lazy2.AppDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class PanelContentFunction implements Function2 {
    public final Modifier2 $clazz;
    public final ChannelItems $depth;
    public final ChannelSettings $from;
    /**
     * Change masks handed to ChannelsList after conversion; $1$$changed also gets its lowest bit
     * set beforehand.
     */
    public final int $1$$changed;
    public final int $2$$changed;
    public final int $3$$changed;
    public final LooperNameMap $canStart;
    public final LooperNameMap $counter;
    public final boolean $label;
    public final boolean $map;
    public final Function1 $onClicked;
    public final Function2 $onClose;
    public final ParticipantState $onDispose;
    public final Function2 $onOpen;
    public final Function2 $onPause;
    public final Function2 $onResume;
    public final Function1 $onStart;
    public final Function2 $onStop;
    public final Function1 $onUpdate;
    public final String $payload;
    public final ChannelItems $path;
    /**
     * Passed to ChannelsList as its last argument without conversion.
     */
    public final int $tag$inlined;
    public final Modifier2 $text;
    public final Function1 $to$inlined;
    public final Function1 $unreadSubject$inlined;
    public final boolean $visible$inlined;
    public final String $when$inlined;
    public final AppDefaults $widget;
    public final String $backgroundColor;

    /**
     * Parameters arrive in the order ChannelsList takes them, not the field order. Many share a
     * type (five Function1, five Function2, three String, three boolean, two each of Modifier2,
     * ChannelItems and LooperNameMap), so a swapped pair still compiles and routes a value to the
     * wrong parameter.
     */
    public PanelContentFunction(Modifier2 clazz, Modifier2 text, AppDefaults widget, ChannelSettings from, boolean map, ChannelItems depth, String backgroundColor, String payload, ParticipantState onDispose, LooperNameMap canStart, ChannelItems path, LooperNameMap counter, boolean label, String when, boolean visible, Function1 to, Function1 unreadSubject, Function2 onOpen, Function2 onPause, Function2 onResume, Function1 onClicked, Function2 onClose, Function2 onStop, Function1 onUpdate, Function1 onStart, int changed1, int changed2, int changed3, int tag) {
        this.$clazz = clazz;
        this.$text = text;
        this.$widget = widget;
        this.$from = from;
        this.$map = map;
        this.$depth = depth;
        this.$backgroundColor = backgroundColor;
        this.$payload = payload;
        this.$onDispose = onDispose;
        this.$canStart = canStart;
        this.$path = path;
        this.$counter = counter;
        this.$label = label;
        this.$when$inlined = when;
        this.$visible$inlined = visible;
        this.$to$inlined = to;
        this.$unreadSubject$inlined = unreadSubject;
        this.$onOpen = onOpen;
        this.$onPause = onPause;
        this.$onResume = onResume;
        this.$onClicked = onClicked;
        this.$onClose = onClose;
        this.$onStop = onStop;
        this.$onUpdate = onUpdate;
        this.$onStart = onStart;
        this.$1$$changed = changed1;
        this.$2$$changed = changed2;
        this.$3$$changed = changed3;
        this.$tag$inlined = tag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first mask has bit 1 ORed in before conversion; the other two are converted as
        // stored.
        int iChangedFlags = ComposeUtils.changedFlags(this.$1$$changed | 1);
        int iChangedFlags2 = ComposeUtils.changedFlags(this.$2$$changed);
        int iChangedFlags3 = ComposeUtils.changedFlags(this.$3$$changed);
        // The Composer goes between the callbacks and the masks, the position ChannelsList
        // expects.
        AppUtils.ChannelsList(this.$clazz, this.$text, this.$widget, this.$from, this.$map, this.$depth, this.$backgroundColor, this.$payload, this.$onDispose, this.$canStart, this.$path, this.$counter, this.$label, this.$when$inlined, this.$visible$inlined, this.$to$inlined, this.$unreadSubject$inlined, this.$onOpen, this.$onPause, this.$onResume, this.$onClicked, this.$onClose, this.$onStop, this.$onUpdate, this.$onStart, (Composer) obj, iChangedFlags, iChangedFlags2, iChangedFlags3, this.$tag$inlined);
        return Unit.INSTANCE;
    }
}
