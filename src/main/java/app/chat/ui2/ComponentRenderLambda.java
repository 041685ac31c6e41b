/*
 * Replays one attachment composable with a fixed attachment, float value and changed mask. The
 * kind given at construction picks either the location preview or the file info view.
 */
package app.chat.ui2;

import app.library.ui.LibraryComposablesKt;
import app.model2.Attachment;
import app.model2.FileAttachment;
import app.model2.LocationAttachment;
import app.util4.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ComponentRenderLambda implements Function2 {
    public final int kind;
    public final Attachment node;
    public final float elevation;
    public final int changed;

    /**
     * For kind 0 the attachment must be a LocationAttachment, and for any other kind a
     * FileAttachment. A mismatch is not caught here and fails with ClassCastException when invoke
     * runs.
     */
    public ComponentRenderLambda(Attachment attachment, float f, int i, int i2) {
        this.kind = i2;
        this.node = attachment;
        this.elevation = f;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.kind;
        float f = this.elevation;
        int i2 = this.changed;
        Attachment attachment = this.node;
        switch (i) {
            case 0:
                // Both branches set the lowest bit of the captured mask before updateChangedFlags,
                // so 2 becomes 3.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(i2 | 1);
                AppUtils.AttachmentPreview((LocationAttachment) attachment, f, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(i2 | 1);
                LibraryComposablesKt.attachmentInfo((FileAttachment) attachment, f, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
