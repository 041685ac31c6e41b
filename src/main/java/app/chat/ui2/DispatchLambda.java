/*
 * Defers one of two composable calls, a text with description or a file row, as a Function2 of
 * composer and flags. Each constructor fixes switchId and stores its arguments in shared fields;
 * invoke casts them back and calls the target with the stored flags, bit 0 set.
 */
package app.chat.ui2;

import app.channel.MediaAttachment;
import app.ui.files.FilesScreenKt;
import app.util3.AppUtils;
import graphics.BrushHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class DispatchLambda implements Function2 {
    public final int switchId;
    public final int $changed;
    public final boolean selected;
    public final boolean $enabled;
    public final Object tertiary;
    public final Object secondary;
    public final Object primary;

    /**
     * z goes to $enabled and z2 to selected, and FileItemRow receives them in that order, followed
     * by function1 then function12.
     */
    public DispatchLambda(MediaAttachment mediaAttachment, boolean z, boolean z2, Function1 function1, Function1 function12, int i) {
        this.switchId = 1;
        this.primary = mediaAttachment;
        this.$enabled = z;
        this.selected = z2;
        this.secondary = function1;
        this.tertiary = function12;
        this.$changed = i;
    }

    public DispatchLambda(String title, String description, boolean enabled, BrushHolder style, boolean selected, int changed) {
        this.switchId = 0;
        this.primary = title;
        this.secondary = description;
        this.$enabled = enabled;
        this.tertiary = style;
        this.selected = selected;
        this.$changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch(this.switchId) {
            case 0:
                // Throws if obj2 is null or not an Integer; its value is unused.
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
                AppUtils.TextWithDescription((String)primary, (String)secondary, $enabled, (BrushHolder)tertiary, selected, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Any switchId other than 0 lands here, and of the two constructors only the media one
            // sets 1.
            default:
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                FilesScreenKt.FileItemRow((MediaAttachment)primary, $enabled, selected, (Function1)secondary, (Function1)tertiary, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
