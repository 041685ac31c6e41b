/*
 * A no-argument callback that picks one of four AttachmentType constants from kind and reports it,
 * together with the stored string, to a Function2.
 */
package app.contact;

import app.settings.account.AttachmentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactTypeSelector implements Function0 {
    // selects which attachment type is reported to the callback
    public final int kind;
    public final Function2 $context;
    public final String $value;

    public ContactTypeSelector(int kind, String value, Function2 context) {
        this.kind = kind;
        this.$context = context;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String value = this.$value;
        Function2 context = this.$context;
        // kind 0 sends Phone, 1 sends Location and 2 sends Email. Any other value, negatives
        // included, takes the default branch, so kind 5 reports the same constant as kind 3.
        switch (kind) {
            case 0:
                // If $context is null, every branch does nothing, and invoke still returns Unit.
                if (context != null) {
                    context.invoke(AttachmentType.Phone, value);
                    break;
                }
                break;
            case 1:
                if (context != null) {
                    context.invoke(AttachmentType.Location, value);
                    break;
                }
                break;
            case 2:
                if (context != null) {
                    context.invoke(AttachmentType.Email, value);
                    break;
                }
                break;
            default:
                if (context != null) {
                    context.invoke(AttachmentType.LinkedIn, value);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
