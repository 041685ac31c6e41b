/*
 * Captures a FileAttachment, a float and a long. On each invoke with a Composer, it calls
 * LibraryComposablesKt.attachmentImage with them and the changed mask, then returns Unit.
 */
package app.library.ui;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.model2.FileAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacingLambda implements Function2 {
    public final FileAttachment $modifier;
    public final float $contacts;
    public final long $maxWidth;
    public final int $changed;

    public SpacingLambda(FileAttachment fileAttachment, float f, long j, int i) {
        this.$modifier = fileAttachment;
        this.$contacts = f;
        this.$maxWidth = j;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask gets its lowest bit set first, so 0 becomes 1; the Integer second argument is
        // only cast, and its value is not passed on.
        LibraryComposablesKt.attachmentImage(this.$modifier, this.$contacts, this.$maxWidth, composer, ComposeUtils.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
