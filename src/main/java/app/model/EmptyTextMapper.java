/*
 * Function that ignores its argument and always returns the empty string. A non-null argument that
 * is not a SheetLayout still throws ClassCastException at the cast.
 */
package app.model;

import descriptors.SheetLayout;

import kotlin.jvm.functions.Function1;

public final class EmptyTextMapper implements Function1 {
    public static final EmptyTextMapper INSTANCE = new EmptyTextMapper();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SheetLayout sheetLayout = (SheetLayout) obj;
        AttendeeStatus attendeeStatus = AttendeeStatus.DEFAULT;
        return "";
    }
}
