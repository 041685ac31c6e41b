/*
 * Captures the full argument list of a MessageUiKt.AttachmentImage call and replays it with the
 * Composer supplied at invoke. The arguments are a modifier, an untyped state object, an optional
 * size and weight, a ContentScale, an ArrangementSpec, an ElevationSpec, a ContentStyle, two
 * flags, a DisplayOption, an ImagePlaceholder, an int, an optional count, a content lambda and two
 * click callbacks. Three int masks travel with them: changed and changed2 are each recomputed
 * through updateChangedFlags, while defaultFlags is forwarded as it is.
 */
package app.chat.ui2;

import app.display.DisplayOption;
import app.functional.ArrangementSpec;
import app.functional.Modifier2;
import app.placeholder.ImagePlaceholder;
import app.scale.ContentScale;
import app.state2.ElevationSpec;
import app.style.ContentStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ContentRenderLambda implements Function2 {
    public final Modifier2 key;
    /**
     * Typed as Object, so any value is accepted and passed to AttachmentImage unchanged.
     */
    public final Object state;
    /**
     * size, weight and count are boxed and may be null. They are forwarded without unboxing, so a
     * null does not fail in this class.
     */
    public final Integer size;
    public final Float weight;
    public final ContentScale spec;
    public final ArrangementSpec textStyle;
    public final ElevationSpec shape;
    public final ContentStyle colors;
    public final boolean enabled;
    public final boolean checked;
    public final DisplayOption typography;
    public final ImagePlaceholder elevation;
    public final int flags;
    public final Integer count;
    public final Function2 content;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;
    public final int changed2;
    public final int defaultFlags;

    public ContentRenderLambda(Modifier2 modifier2, Object obj, Integer num, Float f, ContentScale contentScale, ArrangementSpec arrangementSpec, ElevationSpec elevationSpec, ContentStyle contentStyle, boolean z, boolean z2, DisplayOption displayOption, ImagePlaceholder imagePlaceholder, int i, Integer num2, Function2 function2, Function0 function0, Function0 function02, int i2, int i3, int i4) {
        this.key = modifier2;
        this.state = obj;
        this.size = num;
        this.weight = f;
        this.spec = contentScale;
        this.textStyle = arrangementSpec;
        this.shape = elevationSpec;
        this.colors = contentStyle;
        this.enabled = z;
        this.checked = z2;
        this.typography = displayOption;
        this.elevation = imagePlaceholder;
        this.flags = i;
        this.count = num2;
        this.content = function2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i2;
        this.changed2 = i3;
        this.defaultFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed gets its lowest bit set, so 8 becomes 9. changed2 goes through
        // updateChangedFlags without that bit, and defaultFlags skips updateChangedFlags entirely.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed2);
        MessageUiKt.AttachmentImage(this.key, this.state, this.size, this.weight, this.spec, this.textStyle, this.shape, this.colors, this.enabled, this.checked, this.typography, this.elevation, this.flags, this.count, this.content, this.onClick, this.onLongClick, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
