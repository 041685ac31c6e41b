/*
 * Wraps one deferred call to a composable function as a two-argument function of a Composer and an
 * Integer. The constructor used fixes variant to 0, 1, 2 or 3 and stores its arguments into the
 * shared Object fields, each constructor with its own field layout. When invoke runs, it switches
 * on variant, casts the fields back to the types that constructor took, and forwards them with the
 * Composer, a flag word derived from changed, and defaults.
 */
package app.attachment;

import app.attachment.MessageRenderer;
import app.chat.message.MessageComposablesKt;
import app.channel.MediaGridItem;
import app.collections.LooperNameMap;
import app.contacts.ContactRowScope;
import app.functional.Modifier2;
import app.graphics.Painter;
import app.model2.Avatar;
import app.model2.PublicUserProfile;
import app.state2.ElevationSpec;
import app.text.AnnotatedText;
import app.text.TextStyle2;
import app.ui.grid.ListItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.joda.time.DateTime;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class AttachmentPickerAction implements Function2 {

    // Selects which of the four composable calls invoke makes
    public final int variant;
    /**
     * Each constructor fills these generic fields in its own layout, so a field's type and meaning
     * depend on variant; the casts in invoke must mirror the matching constructor or they throw
     * ClassCastException.
     */
    public final Object target;
    public final Object label;
    public final Object detail;
    public final Object extra;
    public final Object decoration;
    public final boolean flag;
    public final Object secondary;
    public final Object trailing;
    /**
     * Composer change bits captured at construction; invoke sets bit 0 (changed | 1) before
     * passing them through ComposeUtils.changedFlags, so a stored 4 is converted as 5.
     */
    public final int changed;
    /**
     * Passed to the target composable as is, with no conversion.
     */
    public final int defaults;

    /**
     * Variant 0 keeps the same argument order as renderLabeledText, with the Avatar in secondary
     * and the Integer in trailing.
     */
    public AttachmentPickerAction(ContactRowScope target, String label, TextStyle2 detail, Function2 extra, AnnotatedText decoration, Avatar secondary, boolean flag, Integer trailing, int changed, int defaults) {
        this.variant = 0;
        this.target = target;
        this.label = label;
        this.detail = detail;
        this.extra = extra;
        this.decoration = decoration;
        this.flag = flag;
        this.secondary = secondary;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 for messageRow: the profile lands in detail, the Boolean in extra, the DateTime in
     * decoration, the Long in secondary and the LooperNameMap in trailing.
     */
    public AttachmentPickerAction(Modifier2 target, String label, boolean flag, PublicUserProfile detail, Boolean extra, DateTime decoration, Long secondary, LooperNameMap trailing, int changed, int defaults) {
        this.variant = 1;
        this.target = target;
        this.label = label;
        this.flag = flag;
        this.detail = detail;
        this.extra = extra;
        this.decoration = decoration;
        this.secondary = secondary;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 for ListItem: the MediaGridItem goes into label, the three Modifier2 values into
     * target, detail and extra, the ElevationSpec into decoration, and the two Function0 values
     * into secondary and trailing in that order.
     */
    public AttachmentPickerAction(Modifier2 target, MediaGridItem label, Modifier2 detail, Modifier2 extra, ElevationSpec decoration, boolean flag, Function0 secondary, Function0 trailing, int changed, int defaults) {
        this.variant = 2;
        this.target = target;
        this.detail = detail;
        this.extra = extra;
        this.label = label;
        this.decoration = decoration;
        this.flag = flag;
        this.secondary = secondary;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3: the Painter sits in decoration, the two strings in label and secondary, the
     * Function0 in trailing and the Function2 in extra; the default branch of invoke reads them
     * back in that layout.
     */
    public AttachmentPickerAction(Modifier2 target, Modifier2 detail, Painter decoration, String label, String secondary, boolean flag, Function0 trailing, Function2 extra, int changed, int defaults) {
        this.variant = 3;
        this.target = target;
        this.detail = detail;
        this.decoration = decoration;
        this.label = label;
        this.secondary = secondary;
        this.flag = flag;
        this.trailing = trailing;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.changedFlags(this.changed | 1);
                MessageRenderer.renderLabeledText((ContactRowScope) this.target, (String) this.label, (TextStyle2) this.detail, (Function2) this.extra, (AnnotatedText) this.decoration, (Avatar) this.secondary, this.flag, (Integer) this.trailing, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.changedFlags(this.changed | 1);
                MessageComposablesKt.messageRow((Modifier2) this.target, (String) this.label, this.flag, (PublicUserProfile) this.detail, (Boolean) this.extra, (DateTime) this.decoration, (Long) this.secondary, (LooperNameMap) this.trailing, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.changedFlags(this.changed | 1);
                ListItemKt.ListItem((Modifier2) this.target, (MediaGridItem) this.label, (Modifier2) this.detail, (Modifier2) this.extra, (ElevationSpec) this.decoration, this.flag, (Function0) this.secondary, (Function0) this.trailing, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Handles variant 3; the constructors set no other value, so no other variant reaches
            // here.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.changedFlags(this.changed | 1);
                com.bumptech.glide.e_2.a((Modifier2) this.target, (Modifier2) this.detail, (Painter) this.decoration, (String) this.label, (String) this.secondary, this.flag, (Function0) this.trailing, (Function2) this.extra, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
