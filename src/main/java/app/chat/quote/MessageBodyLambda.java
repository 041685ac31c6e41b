/*
 * Captures the inputs of AccountSetupWizardKt.QuotedMessageContent and calls it with the Composer
 * passed to invoke. It carries the same data as the bubble variant plus an $isMine flag. The
 * MessageMetadata sits after the int flags, both in the constructor and in the call. Two changed
 * masks and a $combined value travel with the call, and only the first mask has its lowest bit
 * forced on.
 */
package app.chat.quote;

import app.channel.MessageMetadata;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.ui.util2.AccountSetupWizardKt;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import graphics.BrushHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ws.loops.common.model.Message;

public final class MessageBodyLambda implements Function2 {
    public final MessageMetadata $actions;
    public final Message $callbacks;
    public final Function3 $colors;
    public final int $flags;
    public final BrushHolder $icons;
    public final boolean $isMine;
    public final boolean $isSelected;
    public final LooperNameMap $maybeMessage;
    public final String $metadata;
    public final String $state;
    public final float $textStyle;
    public final Modifier2 $theme;
    public final int $changed;
    public final int $changed1;
    public final int $combined;

    /**
     * The two booleans arrive as selected, then mine; both are plain booleans, so swapping them
     * here would swap them silently in the rendered content.
     */
    public MessageBodyLambda(Modifier2 modifier2, float f, boolean z, boolean z2, Message message, String str, String str2, BrushHolder brushHolder, LooperNameMap looperNameMap, int i, MessageMetadata actions, Function3 content, int changed, int changed1, int combined) {
        this.$theme = modifier2;
        this.$textStyle = f;
        this.$isSelected = z;
        this.$isMine = z2;
        this.$callbacks = message;
        this.$metadata = str;
        this.$state = str2;
        this.$icons = brushHolder;
        this.$maybeMessage = looperNameMap;
        this.$flags = i;
        this.$actions = actions;
        this.$colors = content;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$combined = combined;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With a $changed of 16, the value handed to updateChangedFlags is 17; $changed1 goes in
        // without any bit set.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$changed1);
        Modifier2 modifier2 = this.$theme;
        float f = this.$textStyle;
        boolean z = this.$isSelected;
        // Argument order matches the constructor exactly, with the Composer inserted after the
        // content lambda.
        AccountSetupWizardKt.QuotedMessageContent(modifier2, f, z, this.$isMine, this.$callbacks, this.$metadata, this.$state, this.$icons, this.$maybeMessage, this.$flags, this.$actions, this.$colors, composer, updateChangedFlags, updateChangedFlags2, this.$combined);
        return Unit.INSTANCE;
    }
}
