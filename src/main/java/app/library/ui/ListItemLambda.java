/*
 * Makes one of two composable calls depending on classId. Id 0 draws
 * LibraryComposablesKt.thumbnail with a Shape and an ElevationSpec. Any other id draws
 * ContactsComponents.contactsSection with a Modifier2, a UIContact and a List. Both paths pass the
 * float, the changed mask with its lowest bit set, and $defaultFlags unchanged.
 */
package app.library.ui;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.channel.UIContact;
import app.contacts.ui.ContactsComponents;
import app.functional.Modifier2;
import app.state2.ElevationSpec;

import graphics.Shape;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final int classId;
    public final float $channel;
    public final Object $contacts;
    public final int $defaultFlags;
    public final Object $modifier;
    public final Object $selectedMap;
    public final int $changed;

    /**
     * Argument order is the modifier object, the float, two payload objects, the changed mask, the
     * default flags, and classId last. The payload types must match the branch classId selects, or
     * invoke throws ClassCastException.
     */
    public ListItemLambda(Object obj, float f, Object obj2, Object obj3, int i, int i2, int i3) {
        this.classId = i3;
        this.$modifier = obj;
        this.$channel = f;
        this.$contacts = obj2;
        this.$selectedMap = obj3;
        this.$changed = i;
        this.$defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int i2 = this.$changed;
        Object obj3 = this.$selectedMap;
        Object obj4 = this.$contacts;
        switch (i) {
            case 0:
                Shape shape = (Shape) obj4;
                ElevationSpec elevationSpec = (ElevationSpec) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $modifier is passed as a raw Object here, while the other branch casts it to
                // Modifier2.
                LibraryComposablesKt.thumbnail(this.$modifier, this.$channel, shape, elevationSpec, composer, ComposeUtils.updateChangedFlags(i2 | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            default:
                Modifier2 modifier2 = (Modifier2) this.$modifier;
                UIContact uIContact = (UIContact) obj4;
                List list = (List) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // A mask of 2 reaches updateChangedFlags as 3; $defaultFlags is forwarded without
                // change.
                ContactsComponents.contactsSection(modifier2, this.$channel, uIContact, list, composer2, ComposeUtils.updateChangedFlags(i2 | 1), this.$defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
