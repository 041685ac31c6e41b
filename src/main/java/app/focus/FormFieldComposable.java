/*
 * Captures the twelve arguments of ContactFormFieldsKt.ContactForm and three flag words. On invoke
 * with a Composer it forwards them in stored order and returns Unit. Seven slots are Strings, from
 * title through value. Their order must match across the constructor, the fields and the call,
 * since a swap would still compile.
 */
package app.focus;

import app.settings.account.AttachmentType;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldComposable implements Function2 {

    public final Modifier2 state;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String error;
    public final String prefix;
    public final String suffix;
    public final String value;
    public final AttachmentType icon;
    public final Function2 content;
    public final Function0 onClick;
    public final Function1 onValueChange;
    /**
     * flags1 and flags2 go through updateChangedFlags at invoke time, with bit 0 forced on in
     * flags1 only; flags3 is forwarded unchanged.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;

    public FormFieldComposable(Modifier2 state, String title, String subtitle, String hint, String error,
                               String prefix, String suffix, String value, AttachmentType icon,
                               Function2 content, Function0 onClick, Function1 onValueChange,
                               int flags1, int flags2, int flags3) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.error = error;
        this.prefix = prefix;
        this.suffix = suffix;
        this.value = value;
        this.icon = icon;
        this.content = content;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
public final Object invoke(Object p0, Object p1) {
    // Only the Composer in p0 is used, and a non-Composer there fails the cast; p1 is ignored.
    Composer composer = (Composer) p0;

    // Example: flags1 0 goes in as 1 while flags2 0 goes in as 0, so only the first word carries
    // bit 0 into updateChangedFlags.
    int s1 = ComposeUtils.updateChangedFlags(this.flags1 | 1);
    int s2 = ComposeUtils.updateChangedFlags(this.flags2);

    ContactFormFieldsKt.ContactForm(
            this.state,
            this.title,
            this.subtitle,
            this.hint,
            this.error,
            this.prefix,
            this.suffix,
            this.value,
            this.icon,
            this.content,
            this.onClick,
            this.onValueChange,
            composer,
            s1,
            s2,
            this.flags3
    );

    return Unit.INSTANCE;
}

}
