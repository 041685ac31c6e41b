/*
 * Holds every argument of one ChannelItem call, including four integer masks, so the call can be
 * replayed from a two-argument function given a Composer and an Integer. The constructor copies
 * its twenty-six parameters into fields in declaration order. invoke passes them back to
 * ChannelItem in the same order, puts the Composer after isWide, and replaces the three change
 * masks with normalised copies. Every field is final, so the replayed arguments are the ones
 * captured at construction.
 */
package app.callbacks3;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.model2.ParticipantState;
import app.state2.ElevationSpec;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelMessageLambda implements Function2 {
    public final Modifier2 $modifier;
    /**
     * Passed to ChannelItem as its second argument exactly as stored; only $changed1, $changed2
     * and $changed3 go through updateChangedFlags.
     */
    public final int $changed;
    public final Channel channel;
    public final boolean isOwn;
    public final boolean showAvatar;
    public final ElevationSpec state;
    public final Message message;
    public final Message previousMessage;
    public final boolean hasHeader;
    public final boolean hasFooter;
    public final ChannelSettings colorScheme;
    public final LooperNameMap typography;
    public final ParticipantState eventState;
    public final String title;
    public final Integer trailingContent;
    public final boolean microphoneActive;
    public final boolean cameraActive;
    public final boolean showSlowModeIndicator;
    public final String area;
    public final boolean isInCall;
    public final Function2 shape;
    public final Function0 isWide;
    /**
     * $changed1 to $changed3 are normalised again on every invoke, and $default is forwarded
     * untouched as the last argument.
     */
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;
    public final int $default;

    public ChannelMessageLambda(Modifier2 modifier2, int i, Channel channel, boolean z, boolean z2, ElevationSpec elevationSpec, Message message, Message previousMessage, boolean z3, boolean z4, ChannelSettings channelSettings, LooperNameMap looperNameMap, ParticipantState participantState, String str, Integer num, boolean z5, boolean z6, boolean z7, String str2, boolean z8, Function2 function2, Function0 function0, int i2, int i3, int i4, int i5) {
        this.$modifier = modifier2;
        this.$changed = i;
        this.channel = channel;
        this.isOwn = z;
        this.showAvatar = z2;
        this.state = elevationSpec;
        this.message = message;
        this.previousMessage = previousMessage;
        this.hasHeader = z3;
        this.hasFooter = z4;
        this.colorScheme = channelSettings;
        this.typography = looperNameMap;
        this.eventState = participantState;
        this.title = str;
        this.trailingContent = num;
        this.microphoneActive = z5;
        this.cameraActive = z6;
        this.showSlowModeIndicator = z7;
        this.area = str2;
        this.isInCall = z8;
        this.shape = function2;
        this.isWide = function0;
        this.$changed1 = i2;
        this.$changed2 = i3;
        this.$changed3 = i4;
        this.$default = i5;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first of the three masks gets bit 0 set before it is normalised. For example, a
        // stored $changed1 of 0 reaches updateChangedFlags as 1, while $changed2 and $changed3 are
        // normalised as stored.
        int updateChangedFlags = ComposeUtils.updateChangedFlags($changed1 | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags($changed2);
        int updateChangedFlags3 = ComposeUtils.updateChangedFlags($changed3);
        // The argument order must match ChannelItem's parameter list exactly: the Composer follows
        // isWide, then come the three normalised masks, then $default.
        ChannelItemKt.ChannelItem($modifier, $changed, channel, isOwn, showAvatar, state, message, previousMessage, hasHeader, hasFooter, colorScheme, typography, eventState, title, trailingContent, microphoneActive, cameraActive, showSlowModeIndicator, area, isInCall, shape, isWide, $composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, $default);
        return Unit.INSTANCE;
    }
}
