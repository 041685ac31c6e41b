/*
 * Stores the inputs of QuotedMessageText.QuotedText and calls it with a supplied Composer,
 * returning Unit. The int parameters are renamed on the way into fields, so the mapping between
 * constructor slots and fields decides which value becomes the mask.
 */
package app.chat.quote;

import app.functional.Modifier2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import graphics.BrushHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v1.TextStyle2;

import ws.loops.common.model.Message;

public final class MessageHeaderLambda implements Function2 {
    public final Modifier2 $callbacks;
    public final Message $defaultFlags;
    public final String $title;
    public final String $sender;
    public final String $state;
    public final BrushHolder $text;
    public final TextStyle2 $theme;
    public final int $changed;
    public final int $changed1;
    public final int $combined;

    /**
     * The maybeMessage parameter goes into $changed and is passed as a plain int before the
     * Composer. The changed parameter goes into $changed1 and becomes the masked flag value. The
     * combined parameter is forwarded last.
     */
    public MessageHeaderLambda(Modifier2 modifier2, String str, String str2, BrushHolder brushHolder, Message message, String title, TextStyle2 theme, int maybeMessage, int changed, int combined) {
        this.$callbacks = modifier2;
        this.$sender = str;
        this.$state = str2;
        this.$text = brushHolder;
        this.$defaultFlags = message;
        this.$title = title;
        this.$theme = theme;
        this.$changed = maybeMessage;
        this.$changed1 = changed;
        this.$combined = combined;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $changed1 gets its lowest bit set, so 4 becomes 5; $changed is passed without
        // adjustment.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed1 | 1);
        QuotedMessageText.QuotedText(this.$callbacks, this.$sender, this.$state, this.$text, this.$defaultFlags, this.$title, this.$theme, this.$changed, composer, updateChangedFlags, this.$combined);
        return Unit.INSTANCE;
    }
}
