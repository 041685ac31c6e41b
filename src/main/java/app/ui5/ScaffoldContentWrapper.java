/*
 * Captures the arguments of one EmojiTextKt.EmojiRow call and replays them with whatever composer
 * it is invoked with. The two changed masks are handled differently: the first gets bit 0 set
 * before updateChangedFlags, the second goes through updateChangedFlags as stored, and defaults is
 * passed verbatim. The second invoke argument is only unboxed, never used.
 */
package app.ui5;

import app.functional.Modifier2;
import app.media2.UrlModel;
import app.state2.ElevationSpec;
import graphics.Shape;
import graphics.ShapeValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ContentScale;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ScaffoldContentWrapper implements Function2 {

    public final Modifier2 modifier;

    public final Modifier2 contentModifier;

    public final float size;

    public final ContentScale contentScale;

    public final UrlModel url;

    public final ElevationSpec elevation;

    public final boolean enabled;

    public final Shape shape;

    public final boolean clip;

    public final ShapeValue shapeValue;

    public final String contentDescription;
    public final Integer placeholderRes;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The parameters follow EmojiRow's order without the composer slot. size is a single float,
     * unlike the width and height pair that SecondaryParamsWrapper carries.
     */
    public ScaffoldContentWrapper(Modifier2 modifier, Modifier2 contentModifier, float size, ContentScale contentScale, UrlModel url, ElevationSpec elevation, boolean enabled, Shape shape, boolean clip, ShapeValue shapeValue, String contentDescription, Integer placeholderRes, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.size = size;
        this.contentScale = contentScale;
        this.url = url;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.clip = clip;
        this.shapeValue = shapeValue;
        this.contentDescription = contentDescription;
        this.placeholderRes = placeholderRes;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not an Integer, throws
        // ClassCastException before EmojiRow runs. A null second argument throws
        // NullPointerException on unboxing.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: with changed 8 and changed1 8, the first mask enters updateChangedFlags as 9
        // and the second as 8.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(this.changed1);
        EmojiTextKt.EmojiRow(this.modifier, this.contentModifier, this.size, this.contentScale, this.url, this.elevation, this.enabled, this.shape, this.clip, this.shapeValue, this.contentDescription, this.placeholderRes, this.onClick, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
