/*
 * Wraps a nullable one-argument callback and an attachment as a no-argument function, so that
 * invoking it hands the attachment's value to the callback. The variant chosen at construction
 * decides how that value is read. Every path returns Unit, and a null callback makes invocation do
 * nothing.
 */
package app.chat.ui2;

import app.model2.Attachment;
import chatmodel.ContentAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackLambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Attachment attachment;

    public ClickCallbackLambda(Function1 callback, Attachment attachment, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.attachment = attachment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Attachment attachment = this.attachment;
        Function1 callback = this.callback;
        // Variant 0 reads value through a cast to ContentAttachment, so it throws
        // ClassCastException if the attachment is of another type. Any other variant reads
        // Attachment.value directly, with no cast.
        switch (variant) {
            case 0:
                if (callback != null) {
                    callback.invoke(((ContentAttachment) attachment).value);
                }
                return Unit.INSTANCE;
            default:
                if (callback != null) {
                    callback.invoke(attachment.value);
                }
                return Unit.INSTANCE;
        }
    }
}
