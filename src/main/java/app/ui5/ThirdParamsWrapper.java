/*
 * Captures the arguments of one EmojiTextKt.EmojiImage call and replays them with the composer
 * given to invoke. Unlike the row and block wrappers it carries no click handler or size, but it
 * does carry a packed long color. The first changed mask gets bit 0 set, and the second and
 * defaults pass as stored or through updateChangedFlags.
 */
package app.ui5;

import app.functional.Modifier2;
import app.media2.UrlModel;
import app.state2.ElevationSpec;
import graphics.Shape;
import graphics.ShapeValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.ContentScale;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ThirdParamsWrapper implements Function2 {

    public final Modifier2 modifier;

    public final Modifier2 contentModifier;

    public final ContentScale contentScale;

    public final UrlModel url;
    public final ElevationSpec elevation;

    public final Shape shape;

    public final boolean enabled;

    public final long color;

    public final String contentDescription;

    public final ShapeValue shapeValue;

    public final Integer placeholderRes;
    public final int changed;

    public final int changed1;

    public final int defaults;

    /**
     * The color travels as a raw long and goes to EmojiImage as it was given, between enabled and
     * contentDescription.
     */
    public ThirdParamsWrapper(Modifier2 modifier, Modifier2 contentModifier, ContentScale contentScale, UrlModel url, ElevationSpec elevation, Shape shape, boolean enabled, long color, String contentDescription, ShapeValue shapeValue, Integer placeholderRes, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.contentScale = contentScale;
        this.url = url;
        this.elevation = elevation;
        this.shape = shape;
        this.enabled = enabled;
        this.color = color;
        this.contentDescription = contentDescription;
        this.shapeValue = shapeValue;
        this.placeholderRes = placeholderRes;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument throws ClassCastException; the second must be an Integer
        // whose value is read and dropped.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: changed 0 enters updateChangedFlags as 1, while changed1 enters as it was
        // stored.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(this.changed1);
        EmojiTextKt.EmojiImage(this.modifier, this.contentModifier, this.contentScale, this.url, this.elevation, this.shape, this.enabled, this.color, this.contentDescription, this.shapeValue, this.placeholderRes, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
