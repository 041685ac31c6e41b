/*
 * Calls AccountSetupWizardKt.QuotedMessagePreview with captured arguments each time it is invoked
 * with a Composer. Unlike the body and bubble variants, it keeps one String, no isMine flag and a
 * single changed mask. That mask gets its lowest bit set before ComposeUtils.updateChangedFlags,
 * and $combined is passed unchanged.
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

public final class MessageFooterLambda implements Function2 {
    public final MessageMetadata $actions;
    public final Message $callbacks;
    public final Function3 $colors;
    public final int $flags;
    public final BrushHolder $icons;
    public final boolean $isSelected;
    public final LooperNameMap $maybeMessage;
    public final String $metadata;
    public final float $textStyle;
    public final Modifier2 $theme;
    public final int $changed;
    public final int $combined;

    /**
     * Parameter order is modifier, float, selected flag, Message, String, brush, name map, int
     * flags, metadata, content, and then the two masks.
     */
    public MessageFooterLambda(Modifier2 modifier2, float f, boolean z, Message message, String str, BrushHolder brushHolder, LooperNameMap looperNameMap, int i, MessageMetadata actions, Function3 content, int changed, int combined) {
        this.$theme = modifier2;
        this.$textStyle = f;
        this.$isSelected = z;
        this.$callbacks = message;
        this.$metadata = str;
        this.$icons = brushHolder;
        this.$maybeMessage = looperNameMap;
        this.$flags = i;
        this.$actions = actions;
        this.$colors = content;
        this.$changed = changed;
        this.$combined = combined;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A mask of 0 becomes 1 here, so the lowest bit reaches the callee set even when no other
        // bits were set.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        boolean z = this.$isSelected;
        AccountSetupWizardKt.QuotedMessagePreview(this.$theme, this.$textStyle, z, this.$callbacks, this.$metadata, this.$icons, this.$maybeMessage, this.$flags, this.$actions, this.$colors, composer, updateChangedFlags, this.$combined);
        return Unit.INSTANCE;
    }
}
